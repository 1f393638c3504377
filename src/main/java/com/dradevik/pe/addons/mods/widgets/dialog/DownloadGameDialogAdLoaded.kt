package com.dradevik.pe.addons.mods.widgets.dialog

import com.google.android.gms.ads.nativead.NativeAd

// Hands a loaded native ad to the download dialog
internal class DownloadGameDialogAdLoaded(private val onAdLoaded: DownloadGameDialog) : (NativeAd) -> Unit {
    /**
     * Forwards each loaded ad unchanged to the dialog this instance holds.
     */
    override fun invoke(nativeAd: NativeAd) {
        onAdLoaded.showNativeAd(nativeAd)
    }
}
