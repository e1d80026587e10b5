/*
 * Handles Firebase Cloud Messaging callbacks. When a message has a data payload, Gson parses the
 * JSON stored under PushNotification.EXTRA into a PushNotification, which then schedules its job
 * with this service as the context. When a new registration token arrives, it is logged and
 * uploadToken is called.
 */
package com.melsaro.zefix.services;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.Gson;
import com.melsaro.zefix.network.model.PushNotification;
import com.google.firebase.messaging.RemoteMessage;

import app.strings.StringDecryptor;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static final String TAG = StringDecryptor.decrypt("");

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d(TAG, StringDecryptor.decrypt("") + remoteMessage.getFrom());

        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, StringDecryptor.decrypt("") + remoteMessage.getData());
            // The push comes as JSON under the key its notification work reads it back from.
            String push = remoteMessage.getData().get(PushNotification.EXTRA);
            new Gson().fromJson(push, PushNotification.class).scheduleJob(this);
        }
    }

    @Override
    public void onNewToken(String token) {

        Log.d(TAG, StringDecryptor.decrypt(""));
        uploadToken();
    }

    public final void uploadToken() {

    }
}
