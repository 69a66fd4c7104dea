/*
 * Holds a shared configuration whose texts are all Confirmation.EmptyText and whose policy list is
 * empty.
 */
package app.onboarding2

class TermsOfServiceDefaults {

	companion object {

		val defaultConfiguration: TermsOfServiceConfiguration = TermsOfServiceConfiguration(
			headline = Confirmation.EmptyText,
			body = Confirmation.EmptyText,
			confirmation = Confirmation.EmptyText,
		)
	}
}
