/*
 * Sends onboarding and permission button clicks to analytics. Each public event picks a category
 * and an action label, and trackEvent wraps them in a TrackingEvent that carries one shared label
 * for every event.
 */
package onboarding

import app.tracking.AnalyticsFacade
import app.tracking.TrackingEvent

object OnboardingTracker {
    private fun trackEvent(category: String, action: String) {
        AnalyticsFacade.track {
            // The Builder takes the action before the category, the reverse of trackEvent's
            // parameter order.
            send(TrackingEvent.Builder(
                action,
                category,
                "Permissions | Notifications | button_click"
            ).build())
        }
    }

    object Events {
        fun onContinueNow() {
            OnboardingTracker.run { trackEvent("Onboarding", "Jetzt") }
        }

        fun onSkipLater() {
            OnboardingTracker.run { trackEvent("Onboarding", "Später") }
        }

        fun onAllowPermissions() {
            OnboardingTracker.run { trackEvent("Permissions", "Erlauben") }
        }

        fun onDenyPermissions() {
            OnboardingTracker.run { trackEvent("Permissions", "Nicht Erlauben") }
        }
    }
}
