/*
 * Stand-in for Firebase's messaging service: the push servers cannot be had here, so whoever plays
 * the push host (a test, or the start command) delivers a RemoteMessage to onMessageReceived and a
 * new token to onNewToken of the app's service.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
