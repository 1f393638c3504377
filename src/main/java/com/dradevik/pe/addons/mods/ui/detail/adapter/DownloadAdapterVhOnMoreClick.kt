package com.dradevik.pe.addons.mods.ui.detail.adapter

import com.dradevik.pe.addons.mods.data.model.DownloadData

/**
 * Forwards the captured DownloadData to adapter.onMoreClick each time it is invoked.
 */
internal class DownloadAdapterVhOnMoreClick(private val adapter: DownloadAdapter, private val
		downloadData: DownloadData) : Function0<Unit> {
	public override operator fun invoke() {
		adapter.onMoreClick.invoke(downloadData)
	}
}
