package app.push

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ext.Logger
import app.push2.PushMessagingService
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.ui.homescreen.HomescreenActivity

/**
 * Receives the push messages that [PushMessagingService] broadcasts locally, shows each as a
 * notification while push is enabled, keeps the push setting (turning it off deletes the push
 * token) and handles the launch intent that a tapped push notification opens.
 * One instance per process: it registers its receiver when created.
 */
class PushReceiverManager(
    private val context: Context,
    private val sharedPreferences: SharedPreferences
) {

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            intent.getBundleExtra(PushMessagingService.EXTRA_PUSH_MESSAGE)?.let { showNotification(it) }
        }
    }

    init {
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(receiver, IntentFilter(PushMessagingService.INTENT_PUSH_RECIEVED))
    }

    /**
     * Push setting; on by default. Service requests ask for push updates only while it is on.
     */
    val isPushEnabled: Boolean
        get() = sharedPreferences.getBoolean(KEY_PREF_PUSH, true)

    /**
     * Stores the push setting. Turning push off deletes the push token, turning it on requests one.
     */
    fun setPushEnabled(isEnabled: Boolean) {
        sharedPreferences.edit().putBoolean(KEY_PREF_PUSH, isEnabled).apply()
        if (isEnabled) {
            Logger.d(this, "Push enabled, token ${PushMessagingService.getToken()}")
        } else {
            PushMessagingService.deleteToken()
        }
    }

    /**
     * Handles a launch intent: one opened from a push notification (this manager's, with the
     * message data, or the system's, with the Firebase message id) is logged, its notification
     * cancelled and its push extras removed, so the same push is handled once.
     */
    fun handleIntent(intent: Intent) {
        val data = intent.getBundleExtra(PushMessagingService.EXTRA_PUSH_MESSAGE)
        val messageId = intent.getStringExtra(EXTRA_FIREBASE_MESSAGE_ID)
        if (data == null && messageId == null) {
            return
        }
        Logger.d(this, "Opened from push message ${messageId ?: data}")
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)
        intent.removeExtra(PushMessagingService.EXTRA_PUSH_MESSAGE)
        intent.removeExtra(EXTRA_FIREBASE_MESSAGE_ID)
    }

    private fun showNotification(data: Bundle) {
        if (!isPushEnabled) {
            return
        }
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName(context.getString(R.string.push_channel_name))
                .build()
        )
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(data.getString(KEY_TITLE) ?: context.applicationInfo.loadLabel(context.packageManager))
            .setContentText(data.getString(KEY_BODY) ?: context.getString(R.string.push_new_message))
            .setAutoCancel(true)
        Intent(context, HomescreenActivity::class.java).let { launchIntent ->
            launchIntent.putExtra(PushMessagingService.EXTRA_PUSH_MESSAGE, data)
            builder.setContentIntent(
                PendingIntent.getActivity(
                    context, 0, launchIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        }
        notificationManager.notify(NOTIFICATION_ID, builder.build())
    }

    companion object {
        /** The key the settings screen observes for the push setting. */
        const val KEY_PREF_PUSH = "push_enabled"
        private const val EXTRA_FIREBASE_MESSAGE_ID = "google.message_id"
        private const val KEY_TITLE = "title"
        private const val KEY_BODY = "body"
        private const val CHANNEL_ID = "push"
        private const val NOTIFICATION_ID = 1
    }
}
