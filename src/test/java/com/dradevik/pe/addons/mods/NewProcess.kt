package com.dradevik.pe.addons.mods

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import com.android.billingclient.api.BillingClient
import com.chibatching.kotpref.Kotpref
import com.chibatching.kotpref.KotprefModel
import com.dradevik.pe.addons.mods.data.database.LocalDatabase
import com.dradevik.pe.addons.mods.utils.Pref
import com.google.android.play.core.review.ReviewManager
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import consent.GoogleMobileAdsConsentManager
import fxc.dev.common.premium.DefaultPremiumManager
import fxc.dev.common.premium.PremiumManager
import fxc.dev.common.premium.PremiumPrefs
import fxc.dev.fox_ads.AdsManager
import fxc.dev.fox_billing.manager.BillingManager
import timber.log.Timber
import tracking.TrackingManager

/**
 * Gives each test what a new process on a fresh install has: none of the app's and its libraries'
 * process-wide singletons, empty stored settings, the default app locale, and stand-ins with no
 * state left by a test before. Runs before the manifest's providers (TestMainApplication).
 */
object NewProcess {
    fun reset(context: Context) {
        field(AppInitializer::class.java, "sInstance").set(null, null)
        AdsManager.instance = null
        BillingManager.instance = null
        GoogleMobileAdsConsentManager.instance = null
        TrackingManager.instance = null
        // dropped, not closed: a query of the test before may still run on Room's threads
        LocalDatabase.instance = null
        if (Kotpref.isInitialized) {
            PremiumPrefs.clear()
            Pref.clear()
            (field(Class.forName("adconfig.FirstRunPrefs"), "INSTANCE").get(null) as KotprefModel).clear()
        }
        if (DefaultPremiumManager.lazyInstance.isInitialized()) {
            (PremiumManager.INSTANCE as DefaultPremiumManager).premiumFlow.value = false
        }
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        // ProcessLifecycleOwner starts again: no observers, nothing started, attached to this application
        val processOwner = ProcessLifecycleOwner.get()
        field(ProcessLifecycleOwner::class.java, "registry").set(processOwner, LifecycleRegistry(processOwner))
        for ((name, value) in listOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true)) {
            field(ProcessLifecycleOwner::class.java, name).set(processOwner, value)
        }
        // stand-ins
        field(FirebaseRemoteConfig::class.java, "instance").set(null, null)
        FirebaseRemoteConfig.setRemoteValues(emptyMap())
        field(FirebaseMessaging::class.java, "instance").set(null, null)
        field(BillingClient::class.java, "nextPurchaseSucceeds").set(null, false)
        ReviewManager.launchedFlows = 0
        (field(Class.forName("zlc.season.rxdownload4.manager.TaskManagerKt"), "managers").get(null) as MutableMap<*, *>).clear()
        Timber.uprootAll()
    }

    private fun field(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }
}
