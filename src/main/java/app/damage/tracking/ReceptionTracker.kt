/*
 * Reports analytics screens and events for the data-sending flow through AnalyticsFacade. Three
 * methods use the same not-received screen name. The call and retry variants also track an action
 * under the sending category, after setting the screen.
 */
package app.damage.tracking

import android.app.Activity
import app.tracking.AnalyticsFacade

object ReceptionTracker {

    /**
     * Screen is set first so the tracked call action follows the not-received screen view.
     */
    fun reportNotReceivedCall(activity: Activity) {
        AnalyticsFacade.run {
            setScreen(activity, "appph.android.daten_nicht_empfangen")
            track {
                track(
                    "appph.android.daten_senden",
                    "appph.android.daten_nicht_empfangen.anrufen"
                )
            }
        }
    }

    fun reportNotReceived(activity: Activity) {
        AnalyticsFacade.setScreen(activity, "appph.android.daten_nicht_empfangen")
    }

    fun reportNotReceivedRetry(activity: Activity) {
        AnalyticsFacade.run {
            setScreen(activity, "appph.android.daten_nicht_empfangen")
            track {
                track(
                    "appph.android.daten_senden",
                    "appph.android.daten_nicht_empfangen.erneut-versuchen"
                )
            }
        }
    }

    fun reportReceived(activity: Activity) {
        AnalyticsFacade.setScreen(activity, "appph.android.daten_empfangen")
    }

    fun reportSent(activity: Activity) {
        AnalyticsFacade.setScreen(activity, "appph.android.daten_senden")
    }
}
