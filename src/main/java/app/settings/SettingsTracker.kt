/*
 * Reports settings screens to AnalyticsFacade. Each open method sets the current screen for the
 * given activity under a fixed id. The other-screen and privacy methods also pass the
 * personal-data and notifications ids to a track block.
 */
package app.settings

import android.app.Activity
import app.tracking.AnalyticsFacade

object SettingsTracker {
    private val personalDataTrackingId = "appph.android.einstellungen.persoenliche_daten"
    private val otherTrackingId = "appph.android.einstellungen.weiteres"
    private val notificationsTrackingId = "appph.android.mitteilungen_erlauben.erlauben"
    private val privacyTrackingId = "appph.android.einstellungen.datenschutz"
    private val checklistTrackingId = "appph.android.einstellungen.unfallcheckliste"
    private val imprintTrackingId = "appph.android.einstellungen.impressum"

    private val yesValue = "ja"

    fun openOtherScreen(activity: Activity) {
        with(AnalyticsFacade) {
            setScreen(activity, otherTrackingId)
            track {
                track(
                    personalDataTrackingId,
                    notificationsTrackingId
                )
            }
        }
    }

    /**
     * Only sets the screen; unlike the other two methods, it records no further ids.
     */
    fun openImprint(activity: Activity) {
        AnalyticsFacade.setScreen(activity, imprintTrackingId)
    }

    fun openPrivacy(activity: Activity) {
        AnalyticsFacade.apply {
            setScreen(activity, privacyTrackingId)
            track {
                track(
                    personalDataTrackingId,
                    notificationsTrackingId
                )
            }
        }
    }

}
