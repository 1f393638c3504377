package com.dradevik.pe.addons.mods.ui.base

import com.dradevik.pe.addons.mods.data.model.Addon

internal class ListNativeAdActivityOnCreateCallback(
    private val activity: ListNativeAdActivity
) : (List<Addon>?) -> Unit {

    override fun invoke(list: List<Addon>?) {
        val adsFlow = activity.getAdLoader().adsFlow
        // A null list throws NullPointerException here instead of clearing the ads.
        adsFlow.value = list!!
    }
}
