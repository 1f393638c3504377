/*
 * Delivers a push to MyFirebaseMessagingService the way FCM does, as a RemoteMessage built from a
 * Bundle, and reads the result from Robolectric's NotificationManager shadow. The message tag
 * decides the outcome. A tag equal to the package name posts one notification; sending that
 * notification's PendingIntent starts the splash with the data. Any other tag posts nothing.
 */
package com.dradevik.pe.addons.mods.service

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.dradevik.pe.addons.mods.ui.splash.SplashActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 21: a push message through the FCM stand-in. */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * A getter, so each read returns every notification posted up to that moment.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /** Hands the service a push as FCM delivers it: "gcm.n.*" the notification, the rest data. */
    private fun receive(tag: String) = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        .onMessageReceived(RemoteMessage(Bundle().apply {
            // The service compares this tag with the package name.
            putString("gcm.n.tag", tag)
            putString("gcm.n.title", "New add-ons")
            putString("gcm.n.body", "Have a look")
            // This key has no "gcm.n." prefix, so it travels as data; the first test expects it
            // back as an extra on the intent that starts the splash.
            putString("addon_id", "42")
        }))

    @Test
    fun aMessageTaggedWithThePackagePostsANotificationThatOpensTheSplashWithItsData() {
        receive(app.packageName)
        val notification = notifications.single()
        assertEquals("fcm_app_channel", notification.channelId)
        assertEquals("New add-ons", notification.extras.getString(Notification.EXTRA_TITLE))

        // Sending the PendingIntent makes Robolectric record the started activity, which
        // nextStartedActivity then returns.
        notification.contentIntent.send()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, opened.component!!.className)
        assertEquals("42", opened.getStringExtra("addon_id"))
    }

    @Test
    fun aMessageWithAnotherTagPostsNothing() {
        receive("com.example.other")
        assertTrue(notifications.isEmpty())
    }
}
