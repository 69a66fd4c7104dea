package app.di.factories

import consent.ConsentLayerHandler
import consentconfig.ConsentConfig
import consent2.ConsentRequirement

class ConsentManagerConfig(private val consentManager: ConsentLayerHandler) {

	/**
	 * Both ids must be granted; either one missing makes this false.
	 */
	fun hasRequiredConsents(): Boolean =
		consentManager.isConsentGranted("s23")
				&& consentManager.isConsentGranted("c31371")

	companion object {
		val defaultConfig = ConsentConfig(
			id = "YOUR_CMP_ID",
			server = "delivery.norrorel.net",
			domain = "Galmenia",
			builtInConsents = ConsentConfig.BuiltInConsents(
				necessary = ConsentRequirement.VendorRequirement(
					id = "c36008"
				)
			),
		)
	}
}
