package app.onboarding2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A generic consent configuration.
 *
 * @property icon The Icon to display in the screen.
 * @property action The type of action to provide.
 * @property title The title of the screen
 * @property body The body of the screen
 * @property linkedPolicy The list of linked policies for this consent.
 */
@Parcelize
data class GenericConsent(
    val icon: LegalOptions,
    val action: ConsentSelection,
    val title: Confirmation,
    val body: DisplayableText,
    val linkedPolicy: List<LinkedPolicy>
) : Parcelable {
    /**
     * Which configuration or mode should be used for the Consents
     */
    @Parcelize
    sealed class ConsentSelection : Parcelable {

        /**
         * Declared on the base class so callers can read the consent id and accept text without
         * checking which selection they hold.
         */
        abstract val consentId: String

        /**
         * Both subclasses supply an accept text; only OptionalConsentFor adds a decline text,
         * while ConsentFor offers accepting alone.
         */
        abstract val acceptText: Confirmation

        /**
         * A consent with an accept text only.
         *
         * @property consentId The consent this applies to
         * @property acceptText The acceptText
         */
        @Parcelize
        data class ConsentFor(
            override val consentId: String,
            override val acceptText: Confirmation
        ) : ConsentSelection()

        /**
         * This configuration is to select an optional consent.
         * It has both an accept and a decline text.
         *
         * @property consentId The consent this applies to
         * @property acceptText The acceptText
         * @property declineText The declineText
         */
        @Parcelize
        data class OptionalConsentFor(
            override val consentId: String,
            override val acceptText: Confirmation,
            val declineText: Confirmation,
        ) : ConsentSelection()
    }
}
