package com.dradevik.pe.addons.mods.ui

import com.dradevik.pe.addons.mods.idle
import android.app.Activity
import com.dradevik.pe.addons.mods.setPremium
import com.dradevik.pe.addons.mods.ui.language.LanguageActivity
import com.dradevik.pe.addons.mods.ui.splash.SplashActivity
import com.google.android.gms.ads.interstitial.InterstitialAd
import fxc.dev.fox_ads.AdsManager
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 22: the app-open ad (AdsManager.onStart -> background interstitial) when the app comes back. */
@RunWith(RobolectricTestRunner::class)
class AppOpenAdTest {

    private val adsManager get() = AdsManager.instance!!

    /** A loaded background ad that notes the screen it is shown over. */
    private class RecordingAd : InterstitialAd() {
        var shownOver: Activity? = null

        override fun show(activity: Activity) {
            shownOver = activity
            super.show(activity)
        }
    }

    /** Opens [screen], sends the app to the background and brings it back with a background ad loaded. */
    private fun backToForeground(screen: Class<out Activity>): Pair<Activity, RecordingAd> {
        val controller = Robolectric.buildActivity(screen).setup()
        controller.pause().stop()
        // ProcessLifecycleOwner reports the app stopped 700 ms after its last screen paused
        idle(800)
        val ad = RecordingAd()
        adsManager.backgroundInterstitialAdUtils.interstitialAd = ad
        // the last interstitial was long ago
        adsManager.lastAdTime = 0
        controller.start().resume()
        idle()
        return controller.get() to ad
    }

    @Test
    fun aFreeUserGetsTheAppOpenAdOverTheScreenInFront() {
        val (screen, ad) = backToForeground(LanguageActivity::class.java)
        assertSame(screen, ad.shownOver)
    }

    @Test
    fun aPremiumUserGetsNone() {
        setPremium(true)
        assertNull(backToForeground(LanguageActivity::class.java).second.shownOver)
    }

    @Test
    fun noneOverTheSplash() {
        assertNull(backToForeground(SplashActivity::class.java).second.shownOver)
    }
}

