/*
 * Turns push messages whose notification tag equals the app package into a local notification that
 * opens the splash screen, with the message data attached as extras. onMessageReceived builds the
 * intent, the pending intent and the notification, and on Android O and later creates the channel
 * before posting. onNewToken only logs.
 */
package com.dradevik.pe.addons.mods.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dradevik.pe.addons.mods.R
import com.dradevik.pe.addons.mods.ui.splash.SplashActivity
import timber.log.Timber

class MyFirebaseMessagingService : FirebaseMessagingService()
{
	override fun onMessageReceived(remoteMessage: RemoteMessage)
	{
	
		Timber.d("Message received")
		
		// A missing notification or tag becomes the text "null" here, so such messages are
		// ignored.
		if (remoteMessage.notification?.tag.toString() == "com.dradevik.pe.addons.mods")
		{
			val notification = remoteMessage.notification
			
			val data = remoteMessage.data
			
			val intent = Intent(this, SplashActivity::class.java)
			
			intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
			
			for ((key, value) in data.entries)
			{
				intent.putExtra(key, value)
			}
			
			// Android S and later require a mutability flag. UPDATE_CURRENT lets request code 0
			// carry the newest extras.
			val pendingIntent =
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
				{
					PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
				}
				else
				{
					PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
				}
			
			val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
			
			val notificationBuilder = NotificationCompat.Builder(this, "fcm_app_channel").apply {
				
				setSmallIcon(R.drawable.ic_launcher)
				setContentTitle(notification?.title)
				setContentText(notification?.body)
				setAutoCancel(true)
				setSound(defaultSoundUri)
				setContentIntent(pendingIntent)
				
			}
			
			val notificationManager =
				getSystemService(NOTIFICATION_SERVICE) as NotificationManager
			
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			{
				val channel = NotificationChannel(
					"fcm_app_channel",
					"Channel humainreadablename",
					NotificationManager.IMPORTANCE_DEFAULT
				)
				
				notificationManager.createNotificationChannel(channel)
			}
			
			// The id comes from the notification object's hash, so separate messages usually post
			// separately instead of replacing each other.
			notificationManager.notify(notification.hashCode(), notificationBuilder.build())
		}
	}
	
	override fun onNewToken(token: String)
	{
		Timber.d("Refreshed token")
	}
}
