package com.dradevik.pe.addons.mods.ui.main.downloaded.adapter

import android.view.View
import com.dradevik.pe.addons.mods.data.model.Addon

/**
 * Click handler bound to one addon; hands it to the adapter's onItemClick (open it) and ignores the clicked view.
 */
class DownloadedAddonItemClick(private val adapter: DownloadedAddonsAdapter, private val addon: Addon) : Function1<View, Unit> {
    override fun invoke(it: View) {
        adapter.onItemClick(addon)
    }
}
