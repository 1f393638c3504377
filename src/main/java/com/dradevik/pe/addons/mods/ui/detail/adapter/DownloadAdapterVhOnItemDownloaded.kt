package com.dradevik.pe.addons.mods.ui.detail.adapter

import com.dradevik.pe.addons.mods.data.model.DownloadData

/**
 * Forwards the captured DownloadData to adapter.onItemDownloaded each time it is invoked.
 */
internal class DownloadAdapterVhOnItemDownloaded(private val adapter: DownloadAdapter, private val
		downloadData: DownloadData) : Function0<Unit> {
	public override operator fun invoke() {
		adapter.onItemDownloaded.invoke(downloadData)
	}
}
