package app.help

import android.app.Activity
import app.tracking.AnalyticsFacade

/**
 * Reports how the user asks for help from the request summary as it is sent: with a call
 * (primary) or by the request alone (secondary).
 */
object HelpNavigation {

    private const val SCREEN = "appph.android.zusammenfassung"

    fun openPrimary(activity: Activity) = report(activity, "$SCREEN.senden_und_anrufen")

    fun openSecondary(activity: Activity) = report(activity, "$SCREEN.senden")

    private fun report(activity: Activity, action: String) {
        AnalyticsFacade.run {
            setScreen(activity, SCREEN)
            track { track(SCREEN, action) }
        }
    }
}
