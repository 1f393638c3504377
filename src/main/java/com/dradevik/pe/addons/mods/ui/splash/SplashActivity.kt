package com.dradevik.pe.addons.mods.ui.splash

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.asLiveData
import adconfig.AdConfig.instance as AdConfig
import adconfig.AppSettings
import com.dradevik.pe.addons.mods.R
import com.dradevik.pe.addons.mods.databinding.ActivitySplashBinding
import com.dradevik.pe.addons.mods.ui.base.BaseActivity
import com.dradevik.pe.addons.mods.ui.language.LanguageActivity
import com.dradevik.pe.addons.mods.ui.main.MainActivity
import fxc.dev.fox_ads.AdsManager
import timber.log.Timber

/**
 * The launcher. Starts the ad SDK, preloads the stored add-ons, shows progress for
 * [SPLASH_DURATION] (SplashTimer) while AdTimer shows the open interstitial once it is loaded and
 * ads are on, then goes on: to LanguageActivity until a language was chosen once, to MainActivity
 * afterwards, handing on the extras it was started with (a push message's data).
 */
class SplashActivity : BaseActivity<ActivitySplashBinding, SplashViewModel>() {

    private val viewModelLazy = viewModels<SplashViewModel>()

    override fun getViewModel(): SplashViewModel = viewModelLazy.value

    override fun createBinding(inflater: LayoutInflater): ActivitySplashBinding = ActivitySplashBinding.inflate(inflater)

    /** True while the splash is in front: only then may AdTimer show the open interstitial. */
    @JvmField
    var readyToShow = false

    /** True from the open interstitial's showing until its dismissal; going on waits for it. */
    @JvmField
    var adShowing = false

    private var splashTimer: SplashTimer? = null
    private var adTimer: AdTimer? = null
    private var done = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialises the ad SDKs once per process, then loads the interstitials and list ads.
        AdsManager.instance!!.initializeMobileAdsSdk()
        // Preloads the Language screen's first native ad, as each screen does for the next one.
        AdsManager.instance!!.loadNativeAd(if (AdConfig.isShowLanguageHasMediaViewNative) R.string.ads_native_language_first_id else R.string.ads_native_language_first_no_media_id, null)
        // Preloads the stored add-ons while the splash shows.
        viewModel.addonsFlow.asLiveData().observe(this) { addons ->
            Timber.d("stored add-ons: %d", addons.size)
        }
        createTimer()
    }

    private fun createTimer() {
        splashTimer = SplashTimer(this, SPLASH_DURATION).also { it.start() }
        adTimer = AdTimer(this, AppSettings.adsTimeoutDuration).also { it.start() }
    }

    override fun onResume() {
        super.onResume()
        readyToShow = true
    }

    override fun onPause() {
        readyToShow = false
        super.onPause()
    }

    override fun onDestroy() {
        splashTimer?.cancel()
        adTimer?.cancel()
        super.onDestroy()
    }

    /** Goes on once: not while the open interstitial is on screen (its dismissal calls again). */
    private fun goOn() {
        if (done || adShowing || isFinishing) return
        done = true
        splashTimer?.cancel()
        adTimer?.cancel()
        val next = if (AppSettings.isLanguageChosen) {
            Intent(this, MainActivity::class.java)
        } else {
            Intent(this, LanguageActivity::class.java)
        }
        intent.extras?.let { next.putExtras(it) }
        startActivity(next)
        finish()
    }

    companion object {
        /** How long the splash progress runs, in milliseconds. */
        const val SPLASH_DURATION = 3000L

        @JvmStatic
        fun onTimerFinished(activity: SplashActivity) {
            activity.goOn()
        }
    }
}
