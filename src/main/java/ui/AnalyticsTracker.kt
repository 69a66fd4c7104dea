/*
 * Reports screen views, plus one call event, to AnalyticsFacade for the location and abroad
 * screens. The location screen name comes from two flags kept in this singleton, so
 * setAddressEntryMode has to be called before trackLocation for the address-entry screen to be
 * reported.
 */
package ui

import android.app.Activity
import app.tracking.AnalyticsFacade

object AnalyticsTracker {

    private var accident = false
    private var addressEntryMode = false

    private fun trackStandort(
        activity: Activity
    ) {
        // Address entry mode is checked first, so when both flags are set only the address-entry
        // screen is reported.
        when {
            addressEntryMode -> AnalyticsFacade.setScreen(activity, "appph.android.standort.adresseingabe")
            !accident -> AnalyticsFacade.setScreen(activity, "appph.android.standort")
            accident -> AnalyticsFacade.setScreen(activity, "appph.android.standort.unfall")
        }
    }

    fun setAddressEntryMode(enabled: Boolean) {
        addressEntryMode = enabled
    }

    fun trackAusland(
        activity: Activity
    ) {
        AnalyticsFacade.apply {
            setScreen(activity, "appph.android.galmenia_ausland")
            track { track("appph.android.standort", "appph.android.galmenia_ausland.anruf") }
        }
    }

    fun trackLocation(activity: Activity) = trackStandort(activity)

    fun trackNoLocation(activity: Activity) {
        AnalyticsFacade.setScreen(activity, "appph.android.kein_standort")
    }

}
