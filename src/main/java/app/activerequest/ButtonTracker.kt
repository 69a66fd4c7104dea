/*
 * Sends product analytics click events for the change and cancel buttons. Both events share one
 * category and action and differ only in the event name.
 */
package app.activerequest

import app.tracking.AnalyticsFacade
import app.tracking.TrackingEvent

object ButtonTracker {

    fun trackChange() {
        trackClick("Ändern")
    }

    fun trackCancel() {
        trackClick("Stornieren")
    }

    private fun trackClick(name: String) {
        AnalyticsFacade.track {
            send(
                TrackingEvent.Builder(
                    name = name,
                    category = "Produkt",
                    action = "Terminwunsch | button_click"
                ).build()
            )
        }
    }
}
