/*
 * Sets the cancel-confirmation screen on AnalyticsFacade for an activity, then sends an empty
 * track call.
 */
package app.cancelrequest

import android.app.Activity
import app.tracking.AnalyticsFacade

object CancelConfirmTracker {

    fun trackCancelConfirm(activity: Activity) {
        AnalyticsFacade.apply {
            setScreen(activity, "appph.android.storno_confirm", null)
        }.track { }
    }
}
