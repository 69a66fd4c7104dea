/*
 * Ties the consent manager service to the dependency coordinator and the layer-closed listeners,
 * and hands save subscriptions and listener calls to those two objects. start loads consent only
 * when the service is not yet initialized, then shows the layer. That load wires the service's
 * callbacks as follows: saved notifies save subscribers, closed notifies layer-closed listeners,
 * and not-opened applies consent rules using hasConsent.
 */
package consent

import android.content.Context
import app.ext.Logger
import consent2.ConsentRequirement

class ConsentController(
    private val consentManagerService: ConsentManagerService,
    private val consentActivatedDependenciesRepository: ConsentActivationCoordinator,
    private val consentsLayerClosedRegistry: ConsentListenerGroup

) : ConsentLayerHandler,
    ConsentSaveNotifier by consentActivatedDependenciesRepository,
    ConsentListenerGroup by consentsLayerClosedRegistry {

    override fun start(context: Context) {
        initializeConsent()
        consentManagerService.showConsentLayer(context)
    }

    override fun onConsentChanged() {
        consentsLayerClosedRegistry.onConsentChanged()
    }

    override fun openConsentLayer(context: Context) {
        consentManagerService.initialize(context)
    }

    fun hasConsent(requirement: ConsentRequirement): Boolean {
        Logger.debug(this, "Checking consent for $requirement")
        // Works through the requirement recursively. A composite needs its vendor part and then
        // its purpose part, so the purpose is checked only after the vendor passes. An empty id
        // list counts as satisfied, so a purpose requirement with no ids returns true without
        // asking the service. A default requirement is always false.
        return when (requirement) {
            is ConsentRequirement.CompositeRequirement -> {
                val vendorConsent = requirement.vendor.let { hasConsent(it) }

                if (vendorConsent) requirement.purpose.let { hasConsent(it) }
                else false
            }
            is ConsentRequirement.PurposeRequirement -> {
                requirement.purposeIds.let {
                    if (it.isEmpty()) true else it.all { purposeId -> hasPurposeConsent(purposeId) }
                }
            }
            is ConsentRequirement.VendorRequirement -> {
                requirement.vendorIds.let {
                    if (it.isEmpty()) true else it.all { vendorId -> isConsentGranted(vendorId) }
                }
            }
            is ConsentRequirement.DefaultRequirement -> false
        }
    }

    fun hasPurposeConsent(id: String): Boolean = consentManagerService.hasConsent(id)

    override fun isConsentGranted(id: String): Boolean = consentManagerService.isConsentGranted(id)

    fun initializeConsent() {
        if (!consentManagerService.isInitialized) consentManagerService.loadConsent(
            onConsentsSaved = {
                consentActivatedDependenciesRepository.notifySaved()
            },
            onConsentLayerClosed = {
                consentsLayerClosedRegistry.onConsentChanged()
            },
            onCmpNotOpened = {
                consentActivatedDependenciesRepository.applyConsent(::hasConsent)
            }
        )
    }


}
