/*
 * Assembles a GenericConsent from stored configuration blocks. Each setter only records a lambda,
 * and build() later runs each one against a fresh builder, so calling a setter twice keeps just
 * the last block. The consent selection part nests further: it chooses between two sub-builders,
 * and each of those builds Confirmation values through ConfirmationBuilder with preset string
 * resources as defaults. Nothing is built until build(), which can be called repeatedly and
 * creates new builders and a new GenericConsent each time, while the policies list is shared
 * between calls.
 */
package app.onboarding2

import app.onboarding2.GenericConsent.ConsentSelection
import app.onboarding2.GenericConsent.ConsentSelection.ConsentFor
import app.onboarding2.GenericConsent.ConsentSelection.OptionalConsentFor
import de.renmeno.mobile.galmenia.R.string as StringResources

class LegalConfigBuilder() {
    /**
     * Defaults are empty blocks, so an unset part is built from a builder left in its initial
     * state.
     */
    private var legalOptionsBlock: LegalOptionsBuilder.() -> Unit = {
    }
    private var confirmationBlock: ConfirmationBuilder.() -> Unit = {
    }
    private var consentConfigBlock: DisplayableTextBuilder.() -> Unit = {
    }
    private var consentSelectionBlock: ConsentSelectionBuilder.() -> Unit = {
    }

    private var policies: List<LinkedPolicy> = listOf()

    /**
     * Builds the four parts in this order. The consent selection throws IllegalStateException
     * unless setConsentSelectionBlock installed a block that sets one of its two sub-blocks.
     */
    fun build(): GenericConsent {
        val legalOptions = LegalOptionsBuilder()
            .also(legalOptionsBlock)
            .getIcon()
        val consentSelection = ConsentSelectionBuilder()
            .also(consentSelectionBlock)
            .build()
        val confirmation = ConfirmationBuilder()
            .also(confirmationBlock)
            .build()
        val consentConfig = DisplayableTextBuilder()
            .also(consentConfigBlock)
            .build()

        // policies is passed as the very list given to setPolicies, not a copy.
        return GenericConsent(legalOptions, consentSelection, confirmation, consentConfig, policies)
    }

    fun setConsentSelectionBlock(block: ConsentSelectionBuilder.() -> Unit) {
        consentSelectionBlock = block
    }

    fun setConsentConfigBlock(block: DisplayableTextBuilder.() -> Unit) {
        consentConfigBlock = block
    }

    fun setLegalOptionsBlock(block: LegalOptionsBuilder.() -> Unit) {
        legalOptionsBlock = block
    }

    fun setPolicies(policies: List<LinkedPolicy>) {
        this.policies = policies
    }

    fun setConfirmationBlock(block: ConfirmationBuilder.() -> Unit) {
        confirmationBlock = block
    }

    /**
     * Holds two nullable blocks. build() turns whichever one wins into a single ConsentSelection
     * and fails when both are null.
     */
    open class ConsentSelectionBuilder {
        private var optionalConsentBlock: (OptionalConsentBuilder.() -> Unit)? = null
        private var consentForBlock: (ConsentForBuilder.() -> Unit)? = null

        fun setOptionalConsentBlock(block: (OptionalConsentBuilder.() -> Unit)?) {
            optionalConsentBlock = block
        }

        fun setConsentForBlock(block: (ConsentForBuilder.() -> Unit)?) {
            consentForBlock = block
        }

        // An optional consent takes precedence when both blocks are set.
        fun build(): ConsentSelection = when {
            optionalConsentBlock != null -> {
                val builder = OptionalConsentBuilder()
                // The ?. only satisfies the compiler, since the branch condition already ruled out
                // null.
                optionalConsentBlock?.invoke(builder)
                builder.build()
            }
            consentForBlock != null -> {
                val builder = ConsentForBuilder()
                consentForBlock?.invoke(builder)
                builder.build()
            }
            else -> throw IllegalStateException("Either optionalConsent or consentFor has to be specified")
        }

        class ConsentForBuilder {
            var consentId: String? = null
            /**
             * Accept and revoke default to preset consent strings, and only accept can be replaced
             * from outside.
             */
            private var acceptBlock: ConfirmationBuilder.() -> Unit = {
                setResId(StringResources.consent_accept)
            }
            private var revokeBlock: ConfirmationBuilder.() -> Unit = {
                setResId(StringResources.consent_revoke)
            }

            fun setAcceptBlock(block: ConfirmationBuilder.() -> Unit) {
                acceptBlock = block
            }

            fun build(): OptionalConsentFor {
                // Throws IllegalStateException when the caller's block never assigned consentId.
                val consentId = checkNotNull(consentId) { "consentId has to be supplied" }
                val accept = ConfirmationBuilder()
                    .also(acceptBlock)
                    .build()
                val revoke = ConfirmationBuilder()
                    .also(revokeBlock)
                    .build()
                return OptionalConsentFor(consentId, accept, revoke)
            }
        }

        class OptionalConsentBuilder {
            var consentId: String? = null
            /**
             * Defaults to the preset continue string unless setConsentBlock replaces it.
             */
            private var consentBlock: ConfirmationBuilder.() -> Unit = {
                setResId(StringResources.consent_continue)
            }

            fun build(): ConsentFor {
                val consentId = checkNotNull(consentId) { "consentId has to be supplied" }
                val consentText = ConfirmationBuilder()
                    .also(consentBlock)
                    .build()

                return ConsentFor(consentId, consentText)
            }

            fun setConsentBlock(block: ConfirmationBuilder.() -> Unit) {
                consentBlock = block
            }
        }

    }
}
