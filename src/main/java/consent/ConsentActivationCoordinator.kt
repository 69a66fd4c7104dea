package consent

import consent2.ConsentRequirement

/**
 * This class applies consent rules to the consent dependencies, and again each time consents are saved.
 */
class ConsentActivationCoordinator(
    private val consentActivatedDependenciesService: ConsentDependencyService,
    private val consentsSavedRegistry: ConsentSaveNotifier,

) : ConsentSaveNotifier by consentsSavedRegistry {
    /**
     * Rules are applied now and again on every save. Each call adds another subscriber.
     */
    fun applyConsent(hasConsent: (ConsentRequirement) -> Boolean) {
        consentActivatedDependenciesService.applyConsentRules(hasConsent)
        consentsSavedRegistry.subscribe { consentActivatedDependenciesService.applyConsentRules(hasConsent) }
    }
}
