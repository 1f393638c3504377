package fxc.dev.fox_ads

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.measurement.b1_2
import com.mbridge.msdk.out.MBridgeSDKFactory
import consent.GoogleMobileAdsConsentManager
import e.m_2
import fxc.dev.common.premium.PremiumManager
import fxc.dev.fox_ads.nativeAd.NativeAdViewModel
import fxc.dev.fox_ads.rewardedAd.RewardedAdUtils
import ads.flow.AdController
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ads.AdsConsentViewModel
import app.ads.NativeAdLoaderViewModel
import subscription.PremiumStatusProvider
import tracking.AdsConfig
import tracking.TrackingManager

class AdsManager(
    private val application: Application,
    adsConfig: TrackingManager,
    premiumManager: PremiumManager,
) : DefaultLifecycleObserver {

    private val adsConfig: AdsConfig = adsConfig
    private val premiumManager: PremiumStatusProvider = premiumManager

    lateinit var openInterstitialAdUtils: AdController
    lateinit var interstitialAdUtils: AdController
    lateinit var backwardInterstitialAdUtils: AdController
    lateinit var backgroundInterstitialAdUtils: AdController
    lateinit var listNativeAdUtils: NativeAdViewModel
    lateinit var nativeAdUtils: NativeAdLoaderViewModel
    lateinit var adsConsentViewModel: AdsConsentViewModel
    lateinit var rewardedAdUtils: RewardedAdUtils
    lateinit var disableAppOpenAdActivities: List<Class<*>>

    var loadTime: Long = 0

    /**
     * Double-checked locking: the first AdsManager creates the shared consent manager and later
     * ones reuse it.
     */
    private val appPrefs: GoogleMobileAdsConsentManager =
        GoogleMobileAdsConsentManager.instance ?: synchronized(GoogleMobileAdsConsentManager) {
            GoogleMobileAdsConsentManager.instance
                ?: GoogleMobileAdsConsentManager(application).also { GoogleMobileAdsConsentManager.instance = it }
        }
    var lastAdTime = 0L

    var timeout: Duration = DEFAULT_TIMEOUT
    val noTimeout: Duration = NO_TIMEOUT


    private val disabled = AtomicBoolean(false)
    private val initStarted = AtomicBoolean(false)

    /**
     * Gives the first entry of loadedAds, so which ad is "first" follows the map's iteration
     * order.
     */
    val firstNativeAd: NativeAd?
        get() {
            val firstKey = nativeAdUtils.loadedAds.entries.firstOrNull()
            if (firstKey != null) {
                return firstKey.value
            }
            return null
        }

    fun getNativeAdAt(adId: Int): NativeAd? {
        return nativeAdUtils.loadedAds[adId]
    }

    private val activityHolder =b1_2(3)

    // Initializes the ad SDKs once, then preloads the ads on the main thread.
    fun initializeMobileAdsSdk(
    ) {
        // getAndSet lets only the first call proceed; later calls return even while that first
        // init is still running.
        if (initStarted.getAndSet(true)) {
            return
        }
        // SDK initialization runs on IO, then ad loading switches to Main.
        CoroutineScope(Dispatchers.IO).launch {
            MobileAds.initialize(
                application
            )
            MBridgeSDKFactory.getMBridgeSDK().setDoNotTrackStatus(false)
            // Every lateinit ad controller must be assigned before this block runs, or access
            // throws.
            withContext(
                Dispatchers.Main) {

                openInterstitialAdUtils.loadAd(
                )

                interstitialAdUtils.loadAd(
                )

                backwardInterstitialAdUtils.loadAd(
                )

                backgroundInterstitialAdUtils.loadAd(
                )


                // When list ads are disabled or consent forbids requests, only the list preload is
                // skipped; the four interstitials above still load.
                if (!listNativeAdUtils.isEnabled()) {
                    ji.a_2.a(*arrayOf<Any>())
                    return@withContext
                }
                if (!listNativeAdUtils.consentChecker.canRequestAds()) {
                    ji.a_2.a(*arrayOf<Any>())
                    return@withContext
                }

                listNativeAdUtils.adLoader.loadAds(
                    e.d0_2.f(),
                    listNativeAdUtils.adCount
                )
            }
        }
    }

    fun loadNativeAd(adId: Int, onLoaded: (NativeAd) -> Unit) {

        nativeAdUtils.loadAd(adId, false, onLoaded)
    }

    /**
     * Same as loadNativeAd except that it passes true as the second loadAd argument.
     */
    fun loadNativeAdForced(adId: Int, onLoaded: (NativeAd) -> Unit) {

        nativeAdUtils.loadAd(adId, true, onLoaded)
    }

    fun setDisabled(value: Boolean) {
        this.disabled.set(value)
    }

    /**
     * Shows the background ad only when not disabled, the page is an m_2, and its class name is
     * not listed in disableAppOpenAdActivities.
     */
    override fun onStart(owner: LifecycleOwner) {
        if (disabled.get()) {
            ji.a_2.a(*arrayOf<Any>())
            return
        }
        val page = activityHolder.c
        if (page is m_2) {
            var doNotAllowAppOpenAdOnSplashActivity = false
            doNotAllowAppOpenAdOnSplashActivity = disableAppOpenAdActivities.any {
                it.name == page.javaClass.name
            }
            if (doNotAllowAppOpenAdOnSplashActivity) {
                val s="${page.javaClass.name} disabled show app open ad."
                ji.a_2.a(*arrayOf<Any>())
                return
            }
            backgroundInterstitialAdUtils.showAd(page, {}, {})
        }
    }

    companion object {

        /**
         * timeout starts at 30 seconds; NO_TIMEOUT is a zero duration.
         */
        private val DEFAULT_TIMEOUT: Duration = 30.toDuration(DurationUnit.SECONDS)
        private val NO_TIMEOUT: Duration = 0.toDuration(DurationUnit.SECONDS)

        @SuppressLint("StaticFieldLeak")
        @Volatile
        var instance: AdsManager? = null

    }
}
