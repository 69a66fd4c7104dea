/*
 * Fetches the system notification service, cast to its manager type.
 */
package app.ext

import android.app.NotificationManager
import android.content.Context

fun Context.getNotificationManager(): NotificationManager =
    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
