package consent

import app.annotation.MethodMarker
import app.ext.Logger
import app.viewmodel.ViewModelInitializers
import binding.BindingAnnotation
import consent2.ConsentRequirement

/**
 * This class handles the activation and deactivation of consent dependencies.
 */
class ConsentDependencyService(private val register: ViewModelInitializers) {

    /**
     * Keeps track of which dependencies are active.
     */
    private val activationStates: MutableMap<String, Boolean> = mutableMapOf()

    // region Consent dependency handling

    private fun activateDependency(instance: ConsentDependency) = runCatching {
        // State is recorded as true only if activate() returns normally. A throw is logged as a
        // warning and not rethrown.
        instance.activate()
        activationStates[instance.id] = true
        Logger.info(this, "Activating consent for ${instance.id}")
    }.onFailure {
        Logger.warn(this, "Could not activate consent dependency for ${instance.id}")
    }

    private fun deactivateDependency(instance: ConsentDependency) = runCatching {
        instance.deactivate()
        activationStates[instance.id] = false
        Logger.info(this, "Deactivating consent for ${instance.id}. User has selected to disallow usage for ${instance.requirement}")
    }.onFailure {
        Logger.error(this, "Could not deactivate consent dependency for ${instance.id}", it)
    }

    /**
     * Applies consent rules to all registered dependencies.
     * Reports a missing binding if there is none or all of them use the default requirement.
     *
     * @param consentEvaluator evaluates to true if the consent requirements is fulfilled by the
     * user and false otherwise.
     */
    fun applyConsentRules(consentEvaluator: (ConsentRequirement) -> Boolean) {
        // When there are no dependencies, or every requirement is the default, nothing is
        // activated or deactivated and earlier states are kept.
        val consentDependencies = register.initializers
        if (consentDependencies.isEmpty()) {
            reportMissingBinding()
        } else {
            if (consentDependencies.all { it.requirement is ConsentRequirement.DefaultRequirement }) {
                reportMissingBinding()
            } else {
                // The map is rebuilt on every pass, so dependencies that are no longer registered
                // drop out.
                activationStates.clear()
                consentDependencies.forEach { consentInitializer ->
                    consentEvaluator(consentInitializer.requirement).let { consentFulfilled ->
                        if (consentFulfilled) activateDependency(consentInitializer) else deactivateDependency(consentInitializer)
                        // This overwrites what activate or deactivate recorded, so the map holds
                        // the consent decision even if that call threw. With duplicate ids, the
                        // last one wins.
                        activationStates[consentInitializer.id] = consentFulfilled
                    }
                }
            }
        }
    }

    private fun reportMissingBinding() {
        Logger.info(
            this, "There is no instance of ${ConsentDependency::class.qualifiedName} registered the Dagger graph." +
                    "\n${ConsentDependencyService::class.qualifiedName} expects an instance of ${ConsentDependency::class.qualifiedName}" +
                    "\n provided/bound and annotated with @${MethodMarker::class.simpleName} and @${BindingAnnotation::class.simpleName}" +
                    "\nPlease consult the documentation for more info on how to do that.\n"
        )
    }

    // endregion
}
