package de.renmeno.mobile.push

import com.google.firebase.messaging.FirebaseMessagingService
import logging.logDebug

class AdacFirebasePushInstanceId : FirebaseMessagingService() {

    /**
     * Firebase calls this for each new registration token; it is only logged.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        var token = "FIREBASE_TOKEN: $token"
        logDebug(token)
    }
}
