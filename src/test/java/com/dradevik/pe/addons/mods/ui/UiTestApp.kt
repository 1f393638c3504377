package com.dradevik.pe.addons.mods.ui

import adconfig.AdConfig
import adconfig.AppSettings
import ads.flow.AdController
import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.startup.AppInitializer
import androidx.startup.Initializer
import app.ads.AdsConsentViewModel
import app.ads.NativeAdLoaderViewModel
import app.di.GeneratedApplication
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.chibatching.kotpref.Kotpref
import com.chibatching.remotekonfig.RemoteKonfig
import com.dradevik.pe.addons.mods.R
import com.dradevik.pe.addons.mods.ui.splash.SplashActivity
import fxc.dev.fox_ads.AdsManager
import fxc.dev.fox_ads.interstitlaAd.InterstitialAdType
import fxc.dev.fox_ads.nativeAd.NativeAdViewModel
import fxc.dev.fox_ads.rewardedAd.RewardedAdUtils
import fxc.dev.fox_billing.initializer.BillingInitializer
import fxc.dev.fox_billing.manager.BillingManager
import fxc.dev.fox_tracking.inHouse.InHouseEventTracking
import localtracking.LocalEventTracker
import product.Product
import trackers.AppEventTracker
import tracking.TrackingHub

/**
 * Test host until MainApplication is in the build: the wiring's application (GeneratedApplication,
 * for the screens' view model factory) that sets up what the manifest's initializers and
 * MainApplication.onCreate would: Kotpref, remote config defaults, the AdsManager (FoxAdsInitializer) and its ad controllers,
 * the tracking hub's trackers, billing (BillingInitializer, then MainApplication's billing lines).
 */
class UiTestApp : GeneratedApplication() {
    override fun onCreate() {
        super.onCreate()
        AppStart.setUp(this)
    }
}

object AppStart {
    @Suppress("UNCHECKED_CAST")
    fun setUp(app: Application) {
        Kotpref.init(app)
        // Remote config defaults, as MainApplication sets them (the fetch brings no values).
        RemoteKonfig.initialize {
            it.minimumFetchIntervalInSeconds = 3600L
            AppSettings
            AdConfig.instance
        }
        // AppInitializer and AdsManager.instance live as long as the test process: made once.
        if (AdsManager.instance == null) {
            AppInitializer.getInstance(app).initializeComponent(
                Class.forName("fxc.dev.fox_ads.initializer.FoxAdsInitializer") as Class<out Initializer<AdsManager>>
            )
        }
        val adsManager = AdsManager.instance!!
        app.registerActivityLifecycleCallbacks(adsManager.activityHolder)
        adsManager.disableAppOpenAdActivities = listOf(SplashActivity::class.java)
        fun interstitial(id: Int, type: InterstitialAdType) = AdController(
            app.getString(id), adsManager.application, adsManager, adsManager.premiumManager,
            adsManager.adsConfig, adsManager.appPrefs, type
        )
        adsManager.interstitialAdUtils = interstitial(R.string.ads_interstitial_id, InterstitialAdType.COMMON)
        adsManager.openInterstitialAdUtils = interstitial(R.string.ads_interstitial_open_id, InterstitialAdType.OPEN)
        adsManager.backwardInterstitialAdUtils = interstitial(R.string.ads_interstitial_backward_id, InterstitialAdType.BACKWARD)
        adsManager.backgroundInterstitialAdUtils = interstitial(R.string.ads_interstitial_background_id, InterstitialAdType.BACKGROUND)
        adsManager.listNativeAdUtils = NativeAdViewModel(
            app.getString(R.string.ads_native_has_media_view_id), 5, adsManager.application,
            adsManager.premiumManager, adsManager.adsConfig, adsManager.appPrefs
        )
        adsManager.nativeAdUtils = NativeAdLoaderViewModel(adsManager.application, adsManager.premiumManager, adsManager.adsConfig, adsManager.appPrefs)
        adsManager.adsConsentViewModel = AdsConsentViewModel(adsManager.premiumManager, adsManager.adsConfig, adsManager.appPrefs)
        adsManager.rewardedAdUtils = RewardedAdUtils(
            app.getString(R.string.ads_rewarded_id), adsManager, adsManager.premiumManager,
            adsManager.adsConfig, adsManager.appPrefs
        )
        // BillingInitializer (with the tracking hub it needs) made once; MainApplication's trackers and
        // billing lines each time: a fresh stand-in client, so every test starts unpaid.
        if (BillingManager.instance == null) {
            AppInitializer.getInstance(app).initializeComponent(BillingInitializer::class.java)
        }
        val trackingHub = TrackingHub.instance!!
        trackingHub.trackers.clear()
        trackingHub.trackers.add(AppEventTracker(app))
        trackingHub.trackers.add(InHouseEventTracking(app.getString(R.string.tracking_domain_url)))
        trackingHub.trackers.add(LocalEventTracker())
        val billingManager = BillingManager.get()
        // screens of earlier tests are never destroyed: a new process has no listeners
        billingManager.productListeners.clear()
        billingManager.purchaseListeners.clear()
        billingManager.products = listOf(
            Product(app.getString(R.string.billing_sub_week), "ihw89o"),
            Product(app.getString(R.string.billing_sub_month), "y87gf9"),
            Product(app.getString(R.string.billing_sub_year), "q3euke")
        )
        billingManager.mBillingClient = BillingClient.newBuilder(app)
            .setListener(billingManager)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        billingManager.endConnection()
        // App locale and the first-run steps are process-wide: each test starts from a first run.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }
}
