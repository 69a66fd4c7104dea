/*
 * Holds the Parcelable settings for the login screen: the login requirement, four texts and the
 * hearing impaired section. That section is either Disabled or Enabled, and Enabled has up to four
 * texts that default to Confirmation.EmptyText. The internal constructor can only be called inside
 * this module, as LoginPageConfigBuilder.build does.
 */
package app.onboarding2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoginPageConfig internal constructor(
    val login: LoginRequirement,
    val bodyText: Confirmation,
    val loginButtonText: Confirmation,
    val skipButtonText: Confirmation,
    val hearingImpairedText: Confirmation,
    val hearingImpaired: HearingImpairedConfig
) : Parcelable {

    sealed interface HearingImpairedConfig : Parcelable {

        @Parcelize
        object Disabled : HearingImpairedConfig

        @Parcelize
        data class Enabled(
            val titleOne: Confirmation = Confirmation.EmptyText,
            val bodyOne: Confirmation = Confirmation.EmptyText,
            val titleTwo: Confirmation = Confirmation.EmptyText,
            val bodyTwo: Confirmation = Confirmation.EmptyText
        ) : HearingImpairedConfig
    }
}
