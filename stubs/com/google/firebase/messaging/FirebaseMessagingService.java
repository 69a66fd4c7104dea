// Local stand-in for Firebase Cloud Messaging's service, which can't be used here (it needs a
// FirebaseApp configured with the project's Firebase values): a plain Service whose callbacks do
// nothing until overridden.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
