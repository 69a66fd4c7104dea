/*
 * Builds a NotificationPermissionConfiguration by applying the headline and body lambdas to fresh
 * ConfirmationBuilder instances.
 */
package app.onboarding2

class NotificationPermissionConfigBuilder {

    var headline: ConfirmationBuilder.() -> Unit = { Confirmation.EmptyText }

    var body: ConfirmationBuilder.() -> Unit = { Confirmation.EmptyText }

    /**
     * The headline is built and checked before the body, so a missing headline is reported first.
     * check throws IllegalStateException with its message when either result equals
     * Confirmation.EmptyText.
     */
    fun build(): NotificationPermissionConfiguration {
        val headline = ConfirmationBuilder()
            .apply(headline)
            .build()
        check(headline != Confirmation.EmptyText) {
            "An instance of the headline needs to be supplied!"
        }

        val body = ConfirmationBuilder()
            .apply(body)
            .build()
        check(body != Confirmation.EmptyText) {
            "An instance of the description needs to be supplied!"
        }

        return NotificationPermissionConfiguration(
            headline = headline,
            body = body
        )
    }
}
