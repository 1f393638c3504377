/*
 * Click handler that ignores the clicked view and passes its stored DownloadData to the adapter's
 * onInstallClick callback.
 */
package com.dradevik.pe.addons.mods.ui.detail.adapter

import android.view.View
import com.dradevik.pe.addons.mods.data.model.DownloadData

internal class DownloadAdapterVhOnInstallClick(private val adapter: DownloadAdapter, private val
		downloadData: DownloadData) : Function1<View, Unit> {
	public override operator fun invoke(it: View) {
		adapter.onInstallClick.invoke(downloadData)
	}
}
