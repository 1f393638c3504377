package com.dradevik.pe.addons.mods.ui.main.downloaded.adapter

import android.view.View
import com.dradevik.pe.addons.mods.data.model.Addon
import listeners.AddonActionListener

/**
 * Click handler bound to one addon; forwards install to the listener and ignores the clicked view.
 */
class DownloadedAddonInstallClick(private val holder: AddonActionListener, private val addon: Addon) : Function1<View, Unit> {
    override fun invoke(it: View) {
        holder.onInstallClick(addon)
    }
}
