package app.push2

import android.content.Intent
import android.os.Bundle
import app.ext.Logger
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.io.IOException
import kotlin.concurrent.thread

/**
 * [FirebaseMessagingService] extension that is broadcasting the
 * messages using local broadcaster so interested parties may use it.
 */
class PushMessagingService : FirebaseMessagingService() {
    /**
     * Created on first use, with this service as context.
     */
    val instanceId: LocalBroadcastManager by lazy {
        LocalBroadcastManager.getInstance(this)
    }

    /**
     * Method is broadcasting the intent that would be used for
     * communicating with the push messages.
     */
    private fun broadcastMessage(data: Bundle, notification: RemoteMessage) {
        val intent = Intent(INTENT_PUSH_RECIEVED)
        intent.putExtra(EXTRA_PUSH_MESSAGE, data)
        intent.putExtra(EXTRA_PUSH_NOTIFICATION, notification)

        instanceId.sendBroadcast(intent)
    }

    /**
     * Method extracts the message from input and broadcasts it.
     */
    fun extractMessage(message: RemoteMessage) {
        val data = Bundle().apply {
            // Every data entry becomes a string extra; an empty data map gives an empty Bundle.
            message.data.forEach { putString(it.key, it.value) }
        }

        broadcastMessage(data, message)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // The message is passed on before the superclass handles it.
        extractMessage(message)
        super.onMessageReceived(message)
    }
    
    companion object {
        const val INTENT_PUSH_RECIEVED = "INTENT_PUSH_RECIEVED"
        const val EXTRA_PUSH_MESSAGE = "EXTRA_PUSH_MESSAGE"
        private const val EXTRA_PUSH_NOTIFICATION = "EXTRA_PUSH_NOTIFICATION"

        /**
         * Replaceable. The default provider logs any Throwable and returns null, so getToken does
         * not throw through it.
         */
        var tokenProvider: () -> String? = {
            try {
                FirebaseInstanceId.getInstance()?.token
            } catch (error: Throwable) {
                Logger.d(PushMessagingService, "Error initializing firebase", error)
                null
            }
        }

        /**
         * Method obtains the push messaging firebase token.
         */
        fun getToken(): String? = tokenProvider.invoke()

        /**
         * Deletes the Firebase instance id on a background thread and requests a new token.
         */
        fun deleteToken() {
            // Deleting the instance id blocks on network I/O, so it runs off the caller's thread.
            thread(start = true) {
                try {
                    FirebaseInstanceId.getInstance().apply {
                        deleteInstanceId()
                        // Reading token after the deletion triggers a new one; the value is
                        // discarded.
                        this.token
                    }
                } catch (e: IOException) {
                    Logger.d(PushMessagingService, "Failed to delete Firebase instance id.", e)
                }
            }
        }
    }
}
