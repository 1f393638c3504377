package ads.flow

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import consent.GoogleMobileAdsConsentManager
import fxc.dev.common.premium.PremiumManager
import fxc.dev.fox_ads.AdsManager
import fxc.dev.fox_ads.extensions.AdExtKt
import fxc.dev.fox_ads.interstitlaAd.InterstitialAdType
import timber.log.Timber
import tracking.TrackingManager

/**
 * One interstitial ad unit: keeps at most one loaded ad, shows it, and loads the next one after
 * each show. Free users only; interstitials are at least AdsManager.timeout apart, except the
 * OPEN one (AdsManager.noTimeout).
 */
class AdController(
    private val adUnitId: String,
    private val application: Application,
    private val adsManager: AdsManager,
    private val premiumManager: PremiumManager,
    private val trackingManager: TrackingManager,
    private val consentManager: GoogleMobileAdsConsentManager,
    val type: InterstitialAdType,
) {
    /** The loaded ad, null until a load succeeds and again once it has been shown. */
    @JvmField
    var interstitialAd: InterstitialAd? = null

    /** While false, showAd shows nothing and goes straight on. */
    @JvmField
    var enabled = true

    private var isLoading = false

    fun loadAd() {
        if (premiumManager.isPremium() || !consentManager.canRequestAds() || isLoading || interstitialAd != null) {
            return
        }
        isLoading = true
        InterstitialAd.load(application, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                isLoading = false
                AdExtKt.trackBaseAdRevenue(ad, trackingManager)
                interstitialAd = ad
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                isLoading = false
                Timber.d("%s interstitial failed to load: %s", type, adError.message)
            }
        })
    }

    /**
     * Shows the loaded ad over activity: onShowed when it is on screen, onDismissed when it is
     * closed. With no ad to show, onDismissed runs at once, so the caller's flow always goes on.
     */
    fun showAd(activity: AppCompatActivity, onShowed: () -> Unit, onDismissed: () -> Unit) {
        val ad = interstitialAd
        val gap = if (type == InterstitialAdType.OPEN) adsManager.noTimeout else adsManager.timeout
        if (!enabled || ad == null || premiumManager.isPremium() ||
            System.currentTimeMillis() - adsManager.lastAdTime < gap.inWholeMilliseconds
        ) {
            onDismissed()
            loadAd()
            return
        }
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                interstitialAd = null
                onShowed()
            }

            override fun onAdClicked() {
                trackingManager.trackAdEvent()
            }

            override fun onAdDismissedFullScreenContent() {
                adsManager.lastAdTime = System.currentTimeMillis()
                onDismissed()
                loadAd()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                interstitialAd = null
                onDismissed()
                loadAd()
            }
        }
        ad.show(activity)
    }

    /** showAd, under the name the splash's timer calls. */
    fun showInterstitial(activity: AppCompatActivity, onShowed: () -> Unit, onDismissed: () -> Unit) =
        showAd(activity, onShowed, onDismissed)
}
