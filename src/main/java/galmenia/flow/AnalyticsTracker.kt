/*
 * Sends screen-tracking data through AnalyticsFacade. The two open methods register the given
 * Activity's screen with AnalyticsFacade.setScreen and record the same id in appId. The two
 * service methods send an event for a fixed screen name through the shared private builder.
 */
package galmenia.flow

import android.app.Activity
import app.tracking.AnalyticsFacade
import app.tracking.TrackingEvent

internal object AnalyticsTracker {

    private var appId: String? = null

    /**
     * Builds one event from three parts: the screen name, a label picked by isParentScreen ("Home
     * Active" when true, otherwise "Home Inactive"), and the fixed label "Historie". It then sends
     * the event inside the AnalyticsFacade.track block.
     */
    private fun trackScreen(screen: String, isParentScreen: Boolean) {
        AnalyticsFacade.track {
            send(
                    TrackingEvent.Builder(
                            screen,
                            if (isParentScreen) "Home Active" else "Home Inactive",
                            "Historie"
                    ).build()
            )
        }
    }

    fun openPannenursache(activity: Activity) {
        appId = "appph.android.pannenursache"
        AnalyticsFacade.setScreen(activity, "appph.android.pannenursache")
    }

    fun openStatus(activity: Activity) {
        appId = "appph.android.status"
        AnalyticsFacade.setScreen(activity, "appph.android.status")
    }

    fun trackSecondaryService(isParentScreen: Boolean) {
        trackScreen(
                "Sekund\u00e4rservice Clubmobil",
                isParentScreen
        )
    }

    fun trackPrimaryService(isParentScreen: Boolean) {
        trackScreen(
                "Prim\u00e4rservice",
                isParentScreen
        )
    }
}
