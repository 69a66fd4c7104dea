/*
 * Reports personal details screen views to AnalyticsFacade, choosing either the accident call
 * screen name or the normal one. trackAccidentCall also records the call event.
 */
package app.personaldetails

import android.app.Activity
import app.tracking.AnalyticsFacade

object PersonalDetailsNavigator {
  private const val screenName = "appph.android.persoenliche_daten"
  private const val personalDetailsScreen = "persoenliche_daten"
  private const val accidentCallName = "appph.android.persoenliche_daten.unfall"
  private const val accidentCallTrackingName = "appph.android.persoenliche_daten.unfall.anrufen"

  val accidentCallTracking = accidentCallTrackingName
  val accidentScreenName = accidentCallName

  private fun Activity.sendScreenView(accidentCall: Boolean) {
    AnalyticsFacade.setScreen(
        this, if (accidentCall)
      accidentCallName
    else
      screenName)

  }

  fun trackAccidentCall(activity: Activity) {
      AnalyticsFacade.run {
        setScreen(activity, accidentCallName)
        // accidentScreenName equals accidentCallName, so the event is tracked under the same
        // screen name that was just set.
        track { this.track(accidentScreenName, accidentCallTracking) }
      }
  }

  /**
   * showScreen only sends the screen view; it starts no navigation.
   */
  fun showScreen(activity: Activity, accidentCall: Boolean) {
    activity.sendScreenView(accidentCall)
  }
}
