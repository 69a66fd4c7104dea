/*
 * Maps version numbers 1, 2 and 3 to fixed config objects.
 */
package app.onboarding

import app.channel2.NotificationConsent
import app.channel2.OnboardingConfig as OnboardingConfig2
import app.channel2.ReducedOnboardingConfig
import app.onboarding2.OnboardingConfig

class OnboardingConfigProviderImpl : OnboardingConfigProvider {
    /**
     * For example, 3 yields NotificationConsent.consentSet, which the router uses as its default;
     * 0, 4 or any other number throws IllegalArgumentException.
     */
    override fun invoke(version: Int): OnboardingConfig = when (version) {
        1 -> OnboardingConfig2.flow
        2 -> ReducedOnboardingConfig.flow
        3 -> NotificationConsent.consentSet
        else -> throw IllegalArgumentException("Invalid OnboardingConfig version code $version")
    }
}
