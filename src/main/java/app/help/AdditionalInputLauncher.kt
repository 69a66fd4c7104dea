/*
 * Reports the same analytics screen name for the given activity. All three functions are
 * identical, each passing the same fixed string to AnalyticsFacade.setScreen.
 */
package app.help

import android.app.Activity
import app.tracking.AnalyticsFacade

object AdditionalInputLauncher {

    fun trackScreenView(activity: Activity) {
        AnalyticsFacade.setScreen(activity, "appph.android.weitere_eingaben")
    }
    fun trackScreenViewSecond(activity: Activity) {
        AnalyticsFacade.setScreen(activity, "appph.android.weitere_eingaben")
    }
    fun trackScreenViewThird(activity: Activity) {
        AnalyticsFacade.setScreen(activity, "appph.android.weitere_eingaben")
    }
}
