package com.dradevik.pe.addons.mods.ui.base

import com.dradevik.pe.addons.mods.data.model.Addon
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import utils.DeviceUtils

internal class ListNativeAdActivityNativeAdsFlow(
    private val activity: ListNativeAdActivity
) : () -> Flow<List<Addon>> {

    /**
     * Both inputs are state flows, so this emits as soon as either the ads or the ad-disabled flag
     * changes.
     */
    override fun invoke(): Flow<List<Addon>> {
        val adsFlow = activity.getAdLoader().adsFlow
        val premiumManager = DeviceUtils.getPremiumManager()
        val isAdDisabledFlow = premiumManager.isAdDisabledFlow.asStateFlow()
        // No ads are shown while ads are disabled
        return adsFlow.combine(isAdDisabledFlow) { ads, isAdDisabled ->
            if (isAdDisabled) emptyList() else ads
        }
    }
}
