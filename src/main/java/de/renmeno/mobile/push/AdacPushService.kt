/*
 * Turns incoming Firebase data messages into in-process broadcasts, and offers token lookup and
 * instance-id deletion. For each message, the data map is copied into a Bundle of string extras,
 * and both are sent through the LocalBroadcastManager that onCreate sets up. The companion's
 * getToken calls the tokenProvider lambda and yields null if Firebase throws. deleteInstanceId
 * does its work on a new background thread.
 */
package de.renmeno.mobile.push

import android.content.Intent
import android.os.Bundle
import app.ext.Logger
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.io.IOException
import kotlin.concurrent.thread

class AdacPushService : FirebaseMessagingService() {

    companion object {
        /**
         * Catches any Throwable, so callers get null instead of an exception when Firebase cannot
         * be reached or set up.
         */
        val tokenProvider: () -> String? = {
            var tokenHolder: String? = null
            try {
                tokenHolder = FirebaseInstanceId.getInstance()?.token
            } catch (e: Throwable) {
                Logger.error(this, "Error initializing firebase", e)
            }
            tokenHolder
        }

        /** Returns the push token for this app. Will be `null` until the push service registration was finished. */
        fun getToken(): String? {
            return tokenProvider()
        }

        /**
         * Deletes the push service instance id and the associated token on a background thread.
         */
        fun deleteInstanceId() {
            // Runs off the calling thread because deletion can block and throw IOException, the
            // only exception caught here.
            thread {
                try {
                    FirebaseInstanceId.getInstance().apply {
                        deleteInstanceId()
                        token
                    }
                } catch (e: IOException) {
                    Logger.error(this, "Failed to delete Firebase instance id.", e)
                }
            }
        }
    }

    /**
     * Set in onCreate, so calling handleRemoteMessage before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var localBroadcastManager: LocalBroadcastManager

    override fun onCreate() {
        super.onCreate()
        localBroadcastManager = LocalBroadcastManager.getInstance(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        handleRemoteMessage(remoteMessage)
        // The local broadcast is sent before the base class handles the message.
        super.onMessageReceived(remoteMessage)
    }

    private fun broadcastPush(message: Bundle, notification: RemoteMessage) {
        // Receivers must register for this exact action string and read these exact extra keys.
        val broadcastIntent = Intent("INTENT_PUSH_RECIEVED")
                .putExtra("EXTRA_PUSH_MESSAGE", message)
                .putExtra("EXTRA_PUSH_NOTIFICATION", notification)

        localBroadcastManager.sendBroadcast(broadcastIntent)
    }

    fun handleRemoteMessage(remoteMessage: RemoteMessage) {
        val bundle = Bundle().apply {
            remoteMessage.data.forEach { (key, value) -> putString(key, value) }
        }

        broadcastPush(bundle, remoteMessage)
    }
}
