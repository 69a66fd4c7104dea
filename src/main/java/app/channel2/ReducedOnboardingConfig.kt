/*
 * Declares a reduced onboarding flow that reuses the image-page and legal screen instances from
 * OnboardingConfig but has its own login screen, which disables the hearing-impaired action
 * instead of giving it text.
 */
package app.channel2

import app.onboarding2.LoginRequirement
import app.onboarding2.OnboardingConfig.Screen
import de.renmeno.mobile.galmenia.R

object ReducedOnboardingConfig {

    val loginStep =
        Screen.Login {
            bodyText = {
                setResId(R.string.galmenia_onboarding_login_body)
            }

            loginButtonText = {
                setResId(R.string.galmenia_onboarding_login_primary_action_text)
            }

            skipButtonText = {
                setResId(R.string.galmenia_onboarding_login_secondary_action_text)
            }

            hearingImpaired = {
                disabled = true
            }

            loginRequirement = LoginRequirement.Required
        }

    /**
     * Same options as the full flow, but screensQue adds 7L between 5L and 6L.
     */
    val flow =
        app.onboarding2.OnboardingConfig(
            screensQue = listOf(0L, 1L, 2L, 5L, 7L, 6L),
            options = mapOf(
                0L to OnboardingConfig.customPagesStep,
                1L to OnboardingConfig.tosStep,
                2L to loginStep,
                3L to Screen.TrackingConsent,
                4L to Screen.AnalyticsConsent
            )
        )
}
