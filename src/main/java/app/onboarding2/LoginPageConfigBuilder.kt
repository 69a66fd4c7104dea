/*
 * Builds a LoginPageConfig from receiver lambdas. build runs each text lambda against a fresh
 * ConfirmationBuilder, then requires a non-empty body text and a set loginRequirement. It builds
 * the hearing impaired section through HearingImpairedBuilder, which returns Disabled or hands off
 * to EnabledBuilder. The properties must be assigned before build is called, and each build call
 * creates new nested builders.
 */
package app.onboarding2

class LoginPageConfigBuilder {

    var loginRequirement
            : LoginRequirement? = null

    /**
     * The text displayed on the Login Screen
     */
    var bodyText: ConfirmationBuilder.() -> Unit = {}

    /**
     * The text display on the Login button
     */
    var loginButtonText: ConfirmationBuilder.() -> Unit = {}

    /**
     * The text display on the continue without login button
     */
    var skipButtonText: ConfirmationBuilder.() -> Unit = {}

    /**
     * The hearing impaired text displayed on the Login Screen
     */
    var hearingImpairedText: ConfirmationBuilder.() -> Unit = {}

    /**
     * Configures the hearing impaired section of the Login Screen
     */
    var hearingImpaired: HearingImpairedBuilder.() -> Unit = {}

    /**
     * The checks run in order, so when both the body and the login requirement are missing, the
     * IllegalStateException for the body is thrown first. A missing requirement alone gives an
     * IllegalArgumentException instead.
     */
    fun build(): LoginPageConfig {

        val bodyText = ConfirmationBuilder()
            .apply(bodyText)
            .build()

        if (bodyText is Confirmation.EmptyText) {
            throw IllegalStateException("body has to be provided")
        }

        val loginButtonText = ConfirmationBuilder()
            .apply(loginButtonText)
            .build()

        val skipButtonText = ConfirmationBuilder()
            .apply(skipButtonText)
            .build()

        val hearingImpairedText = ConfirmationBuilder()
            .apply(hearingImpairedText)
            .build()

        // The qualified reference reads the builder property, not the local value being declared
        // on this line.
        val loginRequirement =
            this@LoginPageConfigBuilder.loginRequirement
                ?: throw IllegalArgumentException("loginRequirement has to be provided")

        val hearingImpaired = HearingImpairedBuilder()
            .apply(hearingImpaired)
            .build()


        return LoginPageConfig(
            login = loginRequirement,
            bodyText = bodyText,
            loginButtonText = loginButtonText,
            skipButtonText = skipButtonText,
            hearingImpairedText = hearingImpairedText,
            hearingImpaired = hearingImpaired
        )
    }


    class HearingImpairedBuilder {

        private var enabledConfig: EnabledBuilder.() -> Unit = empty

        /**
         * Both sides of the comparison are the same value, so this starts as false, and build
         * returns an Enabled section unless a caller sets it to true.
         */
        var disabled: Boolean = enabledConfig != enabledConfig

        fun build(): LoginPageConfig.HearingImpairedConfig {
            return if (disabled) {
                LoginPageConfig.HearingImpairedConfig.Disabled
            } else {
                EnabledBuilder()
                    .apply(enabledConfig)
                    .build()
            }
        }

        companion object {

            /**
             * Shared no-op lambda that serves as the starting enabled configuration.
             */
            private val empty: EnabledBuilder.() -> Unit = {}
        }
    }

    class EnabledBuilder {

        private var titleOne: ConfirmationBuilder.() -> Unit = {}
        private var bodyOne: ConfirmationBuilder.() -> Unit = {}
        private var titleTwo: ConfirmationBuilder.() -> Unit = {}
        private var bodyTwo: ConfirmationBuilder.() -> Unit = {}

        /**
         * Each of the four field lambdas is turned into a Confirmation by sanitized() before it is
         * stored in Enabled.
         */
        fun build(): LoginPageConfig.HearingImpairedConfig.Enabled {
            return LoginPageConfig.HearingImpairedConfig.Enabled(
                titleOne = titleOne.sanitized(),
                bodyOne = bodyOne.sanitized(),
                titleTwo = titleTwo.sanitized(),
                bodyTwo = bodyTwo.sanitized()
            )
        }
    }
}
