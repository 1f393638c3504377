/*
 * Stand-in for Firebase Cloud Messaging's service (not served here): the app's subclass gets the
 * messages and new tokens that are handed to it; nothing arrives from a push server.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {}

    public void onNewToken(String token) {}

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
