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
import com.chibatching.kotpref.Kotpref
import com.chibatching.remotekonfig.RemoteKonfig
import com.dradevik.pe.addons.mods.R
import com.dradevik.pe.addons.mods.ui.splash.SplashActivity
import fxc.dev.fox_ads.AdsManager
import fxc.dev.fox_ads.interstitlaAd.InterstitialAdType
import fxc.dev.fox_ads.nativeAd.NativeAdViewModel
import fxc.dev.fox_ads.rewardedAd.RewardedAdUtils

/**
 * Test host until MainApplication is in the build: the wiring's application (GeneratedApplication,
 * for the screens' view model factory) that sets up what the manifest's initializers and
 * MainApplication.onCreate would: Kotpref, remote config defaults, the AdsManager (FoxAdsInitializer) and its ad controllers.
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
        // App locale and the first-run steps are process-wide: each test starts from a first run.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }
}
