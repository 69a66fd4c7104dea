/*
 * Receives Firebase token refreshes and logs each new token, with a fixed prefix, at debug level.
 */
package de.renmeno.mobile.push

import app.ext.Logger
import com.google.firebase.messaging.FirebaseMessagingService

class AdacFirebasePushInstanceId : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        var token = "FIREBASE_TOKEN: $token"
        Logger.debug(this, token)
    }
}
