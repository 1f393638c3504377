/*
 * Sets up the app process once at startup. It stores itself as a global instance and starts remote
 * config; the ready flag turns true whether the fetch succeeds or fails. It then connects trackers
 * to a shared tracking hub, builds and connects the billing client, and fills the shared
 * AdsManager with lifecycle hooks, ad-network privacy settings and one loader per ad placement.
 * Every ad loader gets the same premium, tracking and consent managers read from AdsManager, so
 * those must already exist when onCreate reaches them. The last step subscribes to a push topic
 * named after the network country.
 */
package com.dradevik.pe.addons.mods

import adconfig.AdConfig
import adconfig.AppSettings
import app.addons.AdUnitIds
import ads.flow.AdController
import app.ads.AdsConsentViewModel
import app.ads.NativeAdLoaderViewModel
import android.content.Context
import android.telephony.TelephonyManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.applovin.sdk.AppLovinPrivacySettings
import com.chibatching.remotekonfig.RemoteKonfig
import com.facebook.ads.AudienceNetworkAds
import com.google.firebase.messaging.FirebaseMessaging
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.dradevik.pe.addons.mods.ui.splash.SplashActivity
import com.dradevik.pe.addons.mods.ui.subscription.SubscriptionActivity
import com.dradevik.pe.addons.mods.utils.Pref
import app.di.GeneratedApplication
import dispatch.BackgroundDispatcher
import fxc.dev.fox_ads.AdsManager
import fxc.dev.fox_ads.interstitlaAd.InterstitialAdType
import fxc.dev.fox_ads.nativeAd.NativeAdViewModel
import fxc.dev.fox_ads.rewardedAd.RewardedAdUtils
import fxc.dev.fox_billing.manager.BillingManager
import fxc.dev.fox_tracking.inHouse.InHouseEventTracking
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import localtracking.LocalEventTracker
import shop.Product
import tracking.TrackingManager
import trackers.AppEventTracker

open class MainApplication : GeneratedApplication() {

    /**
     * Only this class can change the flag; outside code sees only the read-only view below.
     */
    private val readyState = MutableStateFlow(false)
    /**
     * Turns true when the remote config call completes, on success or failure, so observers are
     * released even when the fetch fails.
     */
    val readyWatcher = readyState.asStateFlow()

    companion object {
        // Assigned first thing in onCreate; reading it before then throws
        // UninitializedPropertyAccessException.
        lateinit var instance: MainApplication
            private set
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Multidex must be installed here, before onCreate runs any code that may live in
        // secondary dex files.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        // Allows at most one remote fetch per 3600 seconds, an hour; the block also touches
        // AppSettings and AdConfig so both objects are created during initialization.
        RemoteKonfig.initialize {
            it.minimumFetchIntervalInSeconds = 3600L
            // Touch the config objects so they are initialized
            AppSettings
            AdConfig.instance
        }.addOnSuccessListener {
            readyState.value = true
            // The timeout comes from remote config in milliseconds, so 5000 becomes a five-second
            // Duration; on failure this line is skipped and the manager keeps its previous
            // timeout.
            val adsManager = AdsManager.instance!!
            adsManager.timeout = AppSettings.adsTimeoutDuration.toDuration(DurationUnit.MILLISECONDS)
        }.addOnFailureListener {
            readyState.value = true
        }

        // Double-checked creation: the second null check inside the lock stops two racing threads
        // from each building a hub.
        val trackingHub = TrackingManager.instance ?: synchronized(TrackingManager) {
            TrackingManager.instance ?: TrackingManager().also { TrackingManager.instance = it }
        }
        val trackingDomainUrl = getString(R.string.tracking_domain_url)
        // The dispatcher is set before any tracker is registered, and trackers are appended in
        // this order: app events, in-house, then local.
        trackingHub.dispatcher = BackgroundDispatcher.instance
        trackingHub.trackers.add(AppEventTracker(this))
        trackingHub.trackers.add(InHouseEventTracking(trackingDomainUrl))
        trackingHub.trackers.add(LocalEventTracker())

        val billingManager = BillingManager.get()
        // Three subscription products, weekly, monthly and yearly, whose store ids come from
        // string resources.
        val products = listOf(
            Product(resources.getString(R.string.billing_sub_week), "ihw89o"),
            Product(resources.getString(R.string.billing_sub_month), "y87gf9"),
            Product(resources.getString(R.string.billing_sub_year), "q3euke")
        )
        billingManager.products = products
        // The billing client cannot be built without a context, so a missing one stops startup
        // here instead of leaving billing half set up.
        val billingContext = billingManager.context
            ?: throw IllegalArgumentException("Please provide a valid Context.")
        // The manager is its own purchase listener, and pending purchases are enabled for one-time
        // products; the client must be assigned before startConnection uses it.
        billingManager.mBillingClient = BillingClient.newBuilder(billingContext)
            .setListener(billingManager)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        billingManager.startConnection()

        val adsManager = AdsManager.instance!!
        val application = adsManager.application
        // Activity callbacks and the process lifecycle observer feed the manager; splash and
        // subscription screens are listed as excluded from app-open ads.
        application.registerActivityLifecycleCallbacks(adsManager.activityHolder)
        ProcessLifecycleOwner.get().lifecycle.addObserver(adsManager)
        adsManager.disableAppOpenAdActivities = listOf(
            SplashActivity::class.java,
            SubscriptionActivity::class.java,
        )
        // Ad network privacy and consent values are applied here, before any of the ad loaders
        // below is created.
        AudienceNetworkAds.initialize(application)
        MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(application, 1)
        AppLovinPrivacySettings.setHasUserConsent(true, application)
        AppLovinPrivacySettings.setDoNotSell(true, application)
        // The four interstitial controllers take the same dependencies and differ only in ad unit
        // id and placement type: common, open, backward and background.
        adsManager.interstitialAdUtils = AdController(
            AdUnitIds.interstitialAdId,
            adsManager.application,
            adsManager,
            adsManager.premiumManager,
            adsManager.trackingManager,
            adsManager.consentManager,
            InterstitialAdType.COMMON
        )
        adsManager.openInterstitialAdUtils = AdController(
            AdUnitIds.interstitialOpenAdId,
            adsManager.application,
            adsManager,
            adsManager.premiumManager,
            adsManager.trackingManager,
            adsManager.consentManager,
            InterstitialAdType.OPEN
        )
        adsManager.backwardInterstitialAdUtils = AdController(
            AdUnitIds.interstitialBackwardAdId,
            adsManager.application,
            adsManager,
            adsManager.premiumManager,
            adsManager.trackingManager,
            adsManager.consentManager,
            InterstitialAdType.BACKWARD
        )
        adsManager.backgroundInterstitialAdUtils = AdController(
            AdUnitIds.interstitialBackgroundAdId,
            adsManager.application,
            adsManager,
            adsManager.premiumManager,
            adsManager.trackingManager,
            adsManager.consentManager,
            InterstitialAdType.BACKGROUND
        )
        adsManager.listNativeAdUtils = NativeAdViewModel(
            AdUnitIds.nativeHasMediaViewAdId,
            5,
            adsManager.application,
            adsManager.premiumManager,
            adsManager.trackingManager,
            adsManager.consentManager
        )
        val premiumManager = adsManager.premiumManager
        val trackingManager = adsManager.trackingManager
        val consentManager = adsManager.consentManager
        // The native loader and the consent view model reuse the managers cached just above.
        adsManager.nativeAdUtils = NativeAdLoaderViewModel(application, premiumManager, trackingManager, consentManager)
        adsManager.adsConsentViewModel = AdsConsentViewModel(premiumManager, trackingManager, consentManager)
        adsManager.rewardedAdUtils = RewardedAdUtils(
            AdUnitIds.rewardedAdId,
            adsManager,
            adsManager.premiumManager,
            adsManager.trackingManager,
            adsManager.consentManager
        )

        // Logs the cleared-preferences event once, then resets the flag so later launches do not
        // log it again.
        if (Pref.hasClearedPrefs) {
            trackingHub.logCleanPrefs()
            Pref.hasClearedPrefs = false
        }

        // Forces light mode for the whole app, whatever the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // Subscribe to the push topic of the network's country
        val firebaseMessaging = FirebaseMessaging.getInstance()
        // Stays "us" when the telephony lookup throws or returns null.
        var countryCode = "us"
        try {
            val telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
            val networkCountryIso = telephonyManager.networkCountryIso
            if (networkCountryIso != null) {
                countryCode = networkCountryIso.lowercase(Locale.ROOT)
            }
        } catch (e: Exception) {
            // Keep the default country
        }
        // The topic is a fixed prefix plus the country code in lowercase, so a network ISO of "DE"
        // yields "a49-de"; Locale.ROOT keeps the lowercasing the same on every device locale.
        firebaseMessaging.subscribeToTopic("a49-$countryCode")
    }
}
