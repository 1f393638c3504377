package com.dradevik.pe.addons.mods

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The start command (README): the app in its host, Robolectric, as Android starts it. The
 * application from the manifest (with the manifest's startup initializers, see
 * TestMainApplication), then the manifest's launcher activity; each activity it starts is started
 * in turn, with the clock running, and the screen the app lands on is printed.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        addonserver.AddonServer.start(8787)
        val app = org.robolectric.RuntimeEnvironment.getApplication() as MainApplication
        println("== started ${app.javaClass.superclass.name} (package ${app.packageName})")
        println("== set up: billing products ${fxc.dev.fox_billing.manager.BillingManager.get().products.map { it.id }}, " +
            "ad controllers ${fxc.dev.fox_ads.AdsManager.instance != null}, trackers ${tracking.TrackingManager.instance?.trackers?.size}, " +
            "push topics ${com.google.firebase.messaging.FirebaseMessaging.getInstance().subscribedTopics}")
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var landed: Activity? = null
        while (intent != null) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            println("== screen: ${cls.name}")
            landed = activity
            intent = null
            for (second in 1..15) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                intent = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
                if (intent != null) break
            }
        }
        println("== landed on: ${landed!!.javaClass.name}")
        println("== texts shown: " + texts(landed.window.decorView).joinToString(" | "))
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
