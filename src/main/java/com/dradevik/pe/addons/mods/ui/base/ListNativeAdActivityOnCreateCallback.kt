/*
 * Pushes a given list of native ads into the activity's ad loader, replacing its ads flow value.
 */
package com.dradevik.pe.addons.mods.ui.base

import com.google.android.gms.ads.nativead.NativeAd

internal class ListNativeAdActivityOnCreateCallback(
    private val activity: ListNativeAdActivity<*, *>
) : (List<NativeAd>?) -> Unit {

    override fun invoke(list: List<NativeAd>?) {
        val adsFlow = activity.getAdLoader().adsFlow
        // A null list throws NullPointerException here.
        adsFlow.value = list!!
    }
}
