package com.dradevik.pe.addons.mods.ui.base

import com.dradevik.pe.addons.mods.utils.helper.MultiNativeAdLoader

internal class ListNativeAdActivityAdLoader(
    private val activity: ListNativeAdActivity<*, *>
) : () -> MultiNativeAdLoader {

    override fun invoke(): MultiNativeAdLoader {
        // The subclass names the native ad unit of its list.
        return MultiNativeAdLoader(activity, activity.getAdStringId())
    }
}
