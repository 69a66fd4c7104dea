/*
 * Declares a full onboarding flow with the onboarding2 screen builders: three image pages, each
 * with a headline and body string, a simplified legal screen with one policy entry per required
 * document, and a login screen with body, button and hearing-impaired texts. These steps, plus the
 * tracking and analytics consent screens, go into an id-keyed options map next to a screensQue
 * list of ids. The page and legal steps are public so ReducedOnboardingConfig can reuse the same
 * instances, while the login step stays private.
 */
package app.channel2

import app.onboarding2.LoginRequirement
import app.onboarding2.OnboardingConfig.Screen
import de.renmeno.mobile.galmenia.R

object OnboardingConfig {

    /**
     * Reading this from ReducedOnboardingConfig initializes this whole object, so this object's
     * flow is built as well.
     */
    val customPagesStep =
        Screen.OnboardingPages {
            addScreen {
                imgSrc = (R.drawable.onboarding_img_1)
                headerBlock = {
                    setResId(R.string.galmenia_onboarding_custom_1_headline)
                }
                footerBlock = {
                    setResId(R.string.galmenia_onboarding_custom_1_body)
                }
            }

            addScreen {
                imgSrc = (R.drawable.onboarding_img_2)
                headerBlock = {
                    setResId(R.string.galmenia_onboarding_custom_2_headline)
                }
                footerBlock = {
                    setResId(R.string.galmenia_onboarding_custom_2_body)
                }
            }

            addScreen {
                imgSrc = (R.drawable.onboarding_img_3)
                headerBlock = {
                    setResId(R.string.galmenia_onboarding_custom_3_headline)
                }
                footerBlock = {
                    setResId(R.string.galmenia_onboarding_custom_3_body)
                }
            }
        }

    val tosStep =
        Screen.LegalSimplified {
            setHeadlineBlock {
                setResId(R.string.galmenia_onboarding_tos_headline)
            }

            setBodyBlock {
                setResId(R.string.galmenia_onboarding_tos_body)
            }

            // One policy entry is added per required document, in the list's iteration order,
            // named by its userVisibleName resource and linked by its documentId.
            RequiredDocuments.documents.forEach { document ->
                addPolicy {
                    setNameBlock {
                        setResId(document.userVisibleName)
                    }

                    setDocumentId(document.documentId)
                }
            }
        }

    private val loginStep =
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

            hearingImpairedText = {
                setResId(R.string.galmenia_onboarding_login_tertiary_action_text)
            }

            loginRequirement = LoginRequirement.Required
        }

    /**
     * Keys 0 to 4 map to the steps, and screensQue holds ids as its sequence.
     */
    val flow =
        app.onboarding2.OnboardingConfig(
            screensQue = listOf(0L, 1L, 2L, 5L, 6L),
            options = mapOf(
                0L to customPagesStep,
                1L to tosStep,
                2L to loginStep,
                3L to Screen.TrackingConsent,
                4L to Screen.AnalyticsConsent
            )
        )
}
