/*
 * A policy status: either Accepted, or one of two states that carry an OnboardingConfig.
 */
package app.onboarding2

sealed interface PolicyStatus {
    object Accepted : PolicyStatus
    data class MissingPolicyAcceptances(
        val onboardingConfig: OnboardingConfig,
    ) : PolicyStatus

    data class Unseen(
        val config: OnboardingConfig,
    ) : PolicyStatus
}
