package com.dradevik.pe.addons.mods.ui

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.dradevik.pe.addons.mods.ui.language.LanguageActivity
import com.dradevik.pe.addons.mods.ui.splash.SplashActivity
import com.google.android.gms.ads.interstitial.InterstitialAd
import fxc.dev.common.premium.DefaultPremiumManager
import fxc.dev.common.premium.PremiumManager
import fxc.dev.common.premium.PremiumPrefs
import fxc.dev.fox_ads.AdsManager
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 22: the app-open ad (AdsManager.onStart -> background interstitial) when the app comes back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = UiTestApp::class)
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

    @Before
    fun freshProcess() {
        freshProcessLifecycleOwner(RuntimeEnvironment.getApplication())
        // as MainApplication.onCreate does
        ProcessLifecycleOwner.get().lifecycle.addObserver(adsManager)
    }

    @After
    fun free() {
        PremiumPrefs.isSubscribed = false
        (PremiumManager.INSTANCE as DefaultPremiumManager).premiumFlow.value = false
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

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
        PremiumPrefs.isSubscribed = true
        (PremiumManager.INSTANCE as DefaultPremiumManager).premiumFlow.value = true
        assertNull(backToForeground(LanguageActivity::class.java).second.shownOver)
    }

    @Test
    fun noneOverTheSplash() {
        assertNull(backToForeground(SplashActivity::class.java).second.shownOver)
    }
}

/**
 * ProcessLifecycleOwner is one per JVM: puts it back as at a process start (no screen started or
 * resumed, ON_PAUSE / ON_STOP sent, lifecycle CREATED) and attaches it to this test's application,
 * as ProcessLifecycleInitializer does (its internal attach).
 */
fun freshProcessLifecycleOwner(app: Application) {
    val owner = ProcessLifecycleOwner.get()
    fun set(field: String, value: Any) =
        ProcessLifecycleOwner::class.java.getDeclaredField(field).apply { isAccessible = true }.set(owner, value)
    set("startedCounter", 0)
    set("resumedCounter", 0)
    set("pauseSent", true)
    set("stopSent", true)
    (owner.lifecycle as LifecycleRegistry).currentState = Lifecycle.State.CREATED
    ProcessLifecycleOwner::class.java.getMethod("attach\$lifecycle_process_release", Context::class.java).invoke(owner, app)
}
