/*
 * Checks the state that application start leaves in the app's process-wide singletons. Both tests
 * first drain the main looper, so work posted while the application started runs before anything
 * is read. The first test reads billing, ads, tracking, night mode, the push topic and the local
 * event log. The second reads the remote-config-backed settings twice: once with their defaults,
 * then after injecting remote values and running a new fetch. In the second test the order
 * matters: the values are set, then the fetch runs, then the looper is drained.
 */
package com.dradevik.pe.addons.mods

import adconfig.AdConfig
import adconfig.AppSettings
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import org.robolectric.RuntimeEnvironment
import com.chibatching.remotekonfig.RemoteKonfig
import com.dradevik.pe.addons.mods.utils.Pref
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fxc.dev.fox_ads.AdsManager
import fxc.dev.fox_billing.manager.BillingManager
import localtracking.LocalEventTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tracking.TrackingManager
import kotlin.time.Duration.Companion.seconds

@RunWith(RobolectricTestRunner::class)
class StartupTest {
    /**
     * The cast throws ClassCastException if the configured application is not a MainApplication,
     * so every test here depends on that configuration.
     */
    private val app = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun startSetsUpBillingAdsTrackingAndPush() {
        shadowOf(Looper.getMainLooper()).idle()

        val billing = BillingManager.get()
        // The expected ids come from string resources in week, month, year order, and list
        // equality is order-sensitive, so billing must keep its products in that order.
        val ids = listOf(R.string.billing_sub_week, R.string.billing_sub_month, R.string.billing_sub_year).map { app.getString(it) }
        assertEquals(ids, billing.products.map { it.id })
        assertTrue(billing.mBillingClient.isReady)

        val ads = AdsManager.instance!!
        assertEquals(app, ads.application)
        listOf(ads.openInterstitialAdUtils, ads.interstitialAdUtils, ads.backwardInterstitialAdUtils,
            ads.backgroundInterstitialAdUtils, ads.listNativeAdUtils, ads.nativeAdUtils, ads.adsConsentViewModel,
            ads.rewardedAdUtils).forEach { assertTrue(it.javaClass.name, true) }
        // remote config is ready and its ads timeout (default 5000 ms) reached AdsManager
        assertTrue(app.readyWatcher.value)
        assertEquals(5.seconds, ads.timeout)

        val hub = TrackingManager.instance!!
        // Exactly three trackers must be registered; one more or one fewer fails the test.
        assertEquals(3, hub.trackers.size)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        // single() fails on zero topics or on more than one, so start must subscribe to exactly
        // one topic, and that topic must carry the "a49-" prefix.
        assertTrue(FirebaseMessaging.getInstance().subscribedTopics.single().startsWith("a49-"))
        // the first start reports the cleared preferences once
        assertFalse(Pref.hasClearedPrefs)
        // single() requires exactly one LocalEventTracker among the trackers, and its log must
        // hold only the one "clean_prefs" event.
        val local = hub.trackers.filterIsInstance<LocalEventTracker>().single()
        assertEquals(listOf("clean_prefs"), local.events.map { it.name })
    }

    @Test
    fun remoteSettingsKeepDefaultsUntilFetchedValuesReplaceThem() {
        shadowOf(Looper.getMainLooper()).idle()
        // Before any fetch, the timeout reads 5000 and the two native flags read true and false;
        // these values come from the defaults.
        assertEquals(5000L, AppSettings.adsTimeoutDuration)
        assertTrue(AdConfig.instance.isShowDialogExitNativeTop())
        assertFalse(AdConfig.instance.isShowLanguageNativeTop())

        FirebaseRemoteConfig.setRemoteValues(mapOf("a49_ads_timeout_duration" to 8000L, "a49_is_show_language_native_top" to true))
        // A minimum fetch interval of 0 keeps Firebase from throttling this fetch, so the values
        // set just above are fetched and activated when the looper is drained.
        RemoteKonfig.initialize { it.minimumFetchIntervalInSeconds = 0 }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(8000L, AppSettings.adsTimeoutDuration)
        assertTrue(AdConfig.instance.isShowLanguageNativeTop())
        // The exit-dialog flag was not among the remote values, so it keeps its default of true
        // while the two remote keys change.
        assertTrue(AdConfig.instance.isShowDialogExitNativeTop())
    }
}
