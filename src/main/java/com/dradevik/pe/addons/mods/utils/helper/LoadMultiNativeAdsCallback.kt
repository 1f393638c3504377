/*
 * Callback that collects native ads one at a time into the loader's list and publishes each
 * change.
 */
package com.dradevik.pe.addons.mods.utils.helper

import com.google.android.gms.ads.nativead.NativeAd

internal class LoadMultiNativeAdsCallback(
    private val helper: MultiNativeAdLoader
) : (NativeAd) -> Unit {
    override fun invoke(nativeAd: NativeAd) {
        // The first ad after a load begins replaces the previous batch; ads after it are appended.
        if (helper.isLoading) {
            helper.ads.clear()
            helper.isLoading = false
        }
        helper.ads.add(nativeAd)
        // A copy is published, so the flow never holds the mutable list itself.
        helper.adsFlow.value = helper.ads.toList()
    }
}
