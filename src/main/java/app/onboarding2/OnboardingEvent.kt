/*
 * Two singleton onboarding events, Accept and Decline, which a when can check exhaustively.
 */
package app.onboarding2

sealed interface OnboardingEvent {
    object Accept : OnboardingEvent
    object Decline : OnboardingEvent
}
