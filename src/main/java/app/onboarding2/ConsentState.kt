/*
 * Models a consent's status, accepted, revoked or not yet seen, each carrying the consent's
 * identifier.
 */
package app.onboarding2

sealed class ConsentState {

	abstract val consentId: String

	data class Accepted(
		override val consentId: String
	) : ConsentState()

	data class Revoked(
		override val consentId: String
	) : ConsentState()

	data class Unseen(
		override val consentId: String
	) : ConsentState()
}
