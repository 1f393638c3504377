/*
 * Builds the list of native ads an activity shows by joining its ad loader's ads flow with the
 * premium state flow. It emits again when either changes, and emits an empty list while the
 * premium flow holds true.
 */
package com.dradevik.pe.addons.mods.ui.base

import com.google.android.gms.ads.nativead.NativeAd
import fxc.dev.common.premium.DefaultPremiumManager
import fxc.dev.common.premium.PremiumManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine

internal class ListNativeAdActivityNativeAdsFlow(
    private val activity: ListNativeAdActivity<*, *>
) : () -> Flow<List<NativeAd>> {

    override fun invoke(): Flow<List<NativeAd>> {
        val adsFlow = activity.getAdLoader().adsFlow
        // The cast throws ClassCastException if PremiumManager.INSTANCE is any other
        // implementation.
        val premiumManager = PremiumManager.INSTANCE as DefaultPremiumManager
        val isAdDisabledFlow = premiumManager.premiumFlow.asStateFlow()
        // No ads are shown while ads are disabled
        return adsFlow.combine(isAdDisabledFlow) { ads, isAdDisabled ->
            if (isAdDisabled) emptyList() else ads
        }
    }
}
