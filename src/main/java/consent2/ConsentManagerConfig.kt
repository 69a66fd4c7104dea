package consent2

/**
 * Defines the configuration for a [ConsentManager] instance.
 *
 * @param codeId Identifier used by the Consent manager to identify the supplied configuration.
 * @param serverDomain Suffix of the server domain.
 * @param appName The name of the app.
 * @param language Language tag of the language for which the consent page is to be displayed. Pass an empty string for the default language.
 * @param builtInConsents Definition of the built-in consents managed by the SDK
 */
data class ConsentManagerConfig(
    val codeId: String,
    val serverDomain: String,
    val appName: String,
    val language: String = "",
    val builtInConsents: BuiltInConsents = BuiltInConsents.default
) {

    data class BuiltInConsents(
        val piwikProConsentRequirement: ConsentRequirement
    ) {
        companion object {
            /**
             * All properties are read-only, so this one instance can be shared by every read of
             * default. Use copy() for variants.
             */
            private val DEFAULT = BuiltInConsents(
                piwikProConsentRequirement = ConsentRequirement.DefaultRequirement
            )

            val default get() = DEFAULT
        }
    }

    companion object {
        /**
         * Every string is empty, including language, which selects the default language. Use
         * copy() to get a usable variant.
         */
        private val DEFAULT = ConsentManagerConfig(
            codeId = "",
            serverDomain = "",
            appName = "",
            language = "",
            builtInConsents = BuiltInConsents.default
        )

        val default get() = DEFAULT
    }
}
