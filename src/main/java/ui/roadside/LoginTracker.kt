/*
 * Sends one Onboarding analytics event for each login screen interaction. The nested listener maps
 * the four LoginListener callbacks to a label and an interaction word, and trackEvent wraps them
 * into a TrackingEvent.
 */
package ui.roadside

import app.di.wiring.LoginListener
import app.tracking.AnalyticsFacade
import app.tracking.TrackingEvent

object LoginTracker {

    private fun trackEvent(label: String, interaction: String) {
        // The builder takes the interaction before the label, which is the reverse of trackEvent's
        // parameter order.
        AnalyticsFacade.track {
            send(TrackingEvent.Builder(interaction, "Onboarding", label).build())
        }
    }

    object LoginTrackingListener : LoginListener {

        override fun onInteractionStarted() {
            trackEvent("Login Screen | interaction_click", "Gestartet")
        }

        override fun onInteractionSkipped() {
            trackEvent("Login Screen | interaction_click", "\u00dcbersprungen")
        }

        override fun onLoginFailed() {
            trackEvent("Login Screen | button_click", "Unerfolgreich")
        }

        override fun onLoginSucceeded() {
            trackEvent("Login Screen | button_click", "Erfolgreich")
        }
    }
}
