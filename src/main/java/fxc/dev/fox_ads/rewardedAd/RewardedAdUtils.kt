package fxc.dev.fox_ads.rewardedAd

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import consent.GoogleMobileAdsConsentManager
import fxc.dev.common.premium.PremiumManager
import fxc.dev.fox_ads.AdsManager
import fxc.dev.fox_ads.LoadingAdsDialog
import fxc.dev.fox_ads.extensions.AdExtKt
import tracking.TrackingManager

/**
 * Rewarded ads, loaded on demand: showRewardedAd shows the loading dialog, loads an ad and shows
 * it, or calls onFailed when none can be had.
 */
class RewardedAdUtils(
    private val adUnitId: String,
    private val adsManager: AdsManager,
    private val premiumManager: PremiumManager,
    private val trackingManager: TrackingManager,
    private val consentManager: GoogleMobileAdsConsentManager,
) {
    /** The loading dialog shown while an ad loads. */
    var dialog: LoadingAdsDialog? = null

    var isLoading = false

    /**
     * onShown when the ad is on screen, onComplete(reward type) when the reward is earned,
     * onDismissed when the ad is closed, onFailed when no ad could be loaded or shown.
     */
    fun showRewardedAd(
        activity: Activity,
        onShown: () -> Unit,
        onDismissed: () -> Unit,
        onFailed: () -> Unit,
        onComplete: (String) -> Unit,
    ) {
        if (premiumManager.isPremium() || !consentManager.canRequestAds()) {
            onFailed()
            return
        }
        if (isLoading) {
            return
        }
        isLoading = true
        dialog = LoadingAdsDialog(activity).also { it.show() }
        RewardedAd.load(activity, adUnitId, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                AdExtKt.trackAdManagerAdRevenue(ad, trackingManager)
                ShowRewardedAdCallback(activity, this@RewardedAdUtils, onShown, {
                    adsManager.lastAdTime = System.currentTimeMillis()
                    onDismissed()
                }, onFailed, onComplete).invoke(ad)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                DismissDialogAction(this@RewardedAdUtils, activity, onFailed).invoke()
            }
        })
    }
}
