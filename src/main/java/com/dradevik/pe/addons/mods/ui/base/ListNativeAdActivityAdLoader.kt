package com.dradevik.pe.addons.mods.ui.base

import com.dradevik.pe.addons.mods.ui.review.ReviewActivity
import com.dradevik.pe.addons.mods.utils.helper.MultiNativeAdLoader

internal class ListNativeAdActivityAdLoader(
    private val activity: ListNativeAdActivity
) : () -> MultiNativeAdLoader {

    override fun invoke(): MultiNativeAdLoader {
        // Throws ClassCastException unless this activity is also a ReviewActivity.
        return MultiNativeAdLoader(activity,(activity as ReviewActivity).mediaViewResId)
    }
}
