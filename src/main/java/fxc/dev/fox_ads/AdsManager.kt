/*
 * Coordinates the app's ads. Callers must assign the lateinit ad controllers before calling any
 * method that reads them. initializeMobileAdsSdk starts the SDKs once on an IO coroutine, then
 * switches to the main thread to preload four interstitial controllers and, if allowed, a batch of
 * list native ads. As a lifecycle observer, onStart shows the background interstitial over the
 * activity that ActivityHolder reports as in front. Native ads are read from and loaded through
 * nativeAdUtils by integer id.
 */
package fxc.dev.fox_ads

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAd
import com.mbridge.msdk.out.MBridgeSDKFactory
import consent.GoogleMobileAdsConsentManager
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
import timber.log.Timber
import tracking.TrackingManager

class AdsManager(
    val application: Application,
    val trackingManager: TrackingManager,
    val premiumManager: PremiumManager,
) : DefaultLifecycleObserver {

    /**
     * Reading any of these before it is assigned throws UninitializedPropertyAccessException.
     */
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
     * Double-checked creation: if no shared manager exists, it locks on the companion, checks
     * again, then builds one and stores it. Every AdsManager therefore reuses the first consent
     * manager created.
     */
    val consentManager: GoogleMobileAdsConsentManager =
        GoogleMobileAdsConsentManager.instance ?: synchronized(GoogleMobileAdsConsentManager) {
            GoogleMobileAdsConsentManager.instance
                ?: GoogleMobileAdsConsentManager(application).also { GoogleMobileAdsConsentManager.instance = it }
        }
    var lastAdTime = 0L

    /**
     * Defaults to 30 seconds and can be changed. noTimeout is a zero duration.
     */
    var timeout: Duration = DEFAULT_TIMEOUT
    val noTimeout: Duration = NO_TIMEOUT


    private val disabled = AtomicBoolean(false)
    private val initStarted = AtomicBoolean(false)

    val firstNativeAd: NativeAd?
        get() {
            // Takes whichever entry loadedAds iterates first, so it is null when no native ad has
            // loaded.
            val firstKey = nativeAdUtils.loadedAds.entries.firstOrNull()
            if (firstKey != null) {
                return firstKey.value
            }
            return null
        }

    fun getNativeAdAt(adId: Int): NativeAd? {
        // Returns null when nothing is stored under adId.
        return nativeAdUtils.loadedAds[adId]
    }

    /** Registered by the application for every activity; holds the one in front. */
    val activityHolder = ActivityHolder()

    // Initializes the ad SDKs once, then preloads the ads on the main thread.
    fun initializeMobileAdsSdk(
    ) {
        // getAndSet lets only the first call through, even when calls race. Every later call
        // returns here.
        if (initStarted.getAndSet(true)) {
            return
        }
        // The scope is not stored, so this launch cannot be cancelled from here.
        CoroutineScope(Dispatchers.IO).launch {
            MobileAds.initialize(
                application
            )
            MBridgeSDKFactory.getMBridgeSDK().setDoNotTrackStatus(false)
            // The ad loads below run on the main thread, after MobileAds.initialize has returned.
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


                // These checks come after the four interstitial loads, so they only stop the list
                // native batch.
                if (!listNativeAdUtils.isAdsEnabled()) {
                    Timber.d("list native ads are off")
                    return@withContext
                }
                if (!listNativeAdUtils.consentManager.canRequestAds()) {
                    Timber.d("list native ads: consent does not allow requests")
                    return@withContext
                }

                // A single request asks for adCount native ads.
                listNativeAdUtils.adLoader.loadAds(
                    AdRequest.Builder().build(),
                    listNativeAdUtils.adCount
                )
            }
        }
    }

    fun loadNativeAd(adId: Int, onLoaded: ((NativeAd) -> Unit)?) {

        // This and loadNativeAdForced differ only in the boolean passed to loadAd.
        nativeAdUtils.loadAd(adId, false, onLoaded)
    }

    fun loadNativeAdForced(adId: Int, onLoaded: ((NativeAd) -> Unit)?) {

        nativeAdUtils.loadAd(adId, true, onLoaded)
    }

    fun setDisabled(value: Boolean) {
        // While true, onStart returns at once and no background ad is shown.
        this.disabled.set(value)
    }

    /**
     * Shows the background ad only when not disabled, the page is an AppCompatActivity, and its class name is
     * not listed in disableAppOpenAdActivities.
     */
    override fun onStart(owner: LifecycleOwner) {
        // Nothing is shown when there is no current activity or it is not an AppCompatActivity.
        // The names must match exactly. With SplashActivity listed, a subclass of it still gets
        // the ad.
        if (disabled.get()) {
            Timber.d("app open ad disabled")
            return
        }
        val page = activityHolder.currentActivity
        if (page is AppCompatActivity) {
            val doNotAllowAppOpenAdOnSplashActivity = disableAppOpenAdActivities.any {
                it.name == page.javaClass.name
            }
            if (doNotAllowAppOpenAdOnSplashActivity) {
                Timber.d("${page.javaClass.name} disabled show app open ad.")
                return
            }
            // Both callbacks passed here are empty.
            backgroundInterstitialAdUtils.showAd(page, {}, {})
        }
    }

    companion object {

        private val DEFAULT_TIMEOUT: Duration = 30.toDuration(DurationUnit.SECONDS)
        private val NO_TIMEOUT: Duration = 0.toDuration(DurationUnit.SECONDS)

        /**
         * Static holder for the manager, which keeps references to the Application and, through
         * ActivityHolder, the current Activity.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        @JvmStatic
        var instance: AdsManager? = null

    }

    /** Tracks the activity in front: set when one starts or resumes, cleared when it is destroyed. */
    class ActivityHolder : Application.ActivityLifecycleCallbacks {
        /**
         * Null before any activity starts and after the tracked one is destroyed.
         */
        var currentActivity: Activity? = null

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {
            currentActivity = activity
        }

        override fun onActivityResumed(activity: Activity) {
            currentActivity = activity
        }

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            // The identity check keeps a newer activity in place. Suppose A opens B: B becomes
            // current on resume, and when A is later destroyed, B stays current.
            if (currentActivity === activity) {
                currentActivity = null
            }
        }
    }
}
