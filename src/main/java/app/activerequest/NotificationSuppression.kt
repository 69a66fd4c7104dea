/*
 * Decides whether Do Not Disturb suppresses notifications by reading the notification manager's
 * current interruption filter.
 */
package app.activerequest

import android.app.NotificationManager

fun isDoNotDisturbActive(manager: NotificationManager): Boolean {
    return manager.areNotificationsSuppressed()
}

private fun NotificationManager.areNotificationsSuppressed(): Boolean {
    val interruptionFilter = getCurrentInterruptionFilter()
    // Priority, none and alarms-only filters count as suppressed. All, unknown and any unlisted
    // value count as not suppressed.
    when (interruptionFilter) {
        NotificationManager.INTERRUPTION_FILTER_UNKNOWN -> return false
        NotificationManager.INTERRUPTION_FILTER_ALL -> return false
        NotificationManager.INTERRUPTION_FILTER_PRIORITY,
        NotificationManager.INTERRUPTION_FILTER_NONE -> return true
        NotificationManager.INTERRUPTION_FILTER_ALARMS -> return true
    }
    return false
}
