/*
 * Reports whether two fixed consents are granted through a ConsentLayerHandler, and holds the
 * default setup for the consent layer library.
 */
package app.di.factories

import consent.ConsentLayerHandler
import consent2.ConsentManagerConfig as ConsentConfig
import consent2.ConsentRequirement

class ConsentManagerConfig(private val consentManager: ConsentLayerHandler) {

	/**
	 * Both checks must pass: a single missing consent makes this false.
	 */
	fun hasRequiredConsents(): Boolean =
		consentManager.isConsentGranted("s23")
				&& consentManager.isConsentGranted("c31371")

	companion object {
		// ConsentConfig is an import alias for the library class that shares this class's name.
		val defaultConfig = ConsentConfig(
			codeId = "YOUR_CMP_ID",
			serverDomain = "delivery.norrorel.net",
			appName = "Galmenia",
			builtInConsents = ConsentConfig.BuiltInConsents(
				piwikProConsentRequirement = ConsentRequirement.VendorRequirement(
					id = "c36008"
				)
			),
		)
	}
}
