/*
 * Connects Piwik analytics to the consent system. Activation initializes the analytics object
 * through the TrackingInitializer and then enables it, while deactivation only disables it. The
 * secondary constructor takes the consent requirement from the host app's built-in consent data.
 */
package analytics.piwik

import app.ext.Logger
import app.host.HostAppDetails
import app.tracking.Analytics
import consent.ConsentDependency
import consent2.ConsentRequirement

class TrackingModule(
    private val trackingInitializer: TrackingInitializer,
    private val trackingInterface: Analytics,
    override val requirement: ConsentRequirement,
) : ConsentDependency {

    constructor(
        trackingInitializer: TrackingInitializer,
        trackingInterface: Analytics,
        hostAppDetails: HostAppDetails,
    ): this(trackingInitializer,trackingInterface,hostAppDetails.consentManagerData.builtInConsents.piwikProConsentRequirement)

    override val id: String
        get() = TrackingModule::class.simpleName!!

    override fun activate() {
        Logger.debug(this, "Activating ${TrackingModule::class.simpleName} ${trackingInterface::class.simpleName}")
        // Initialization runs again on each activation, before enabling, because enabling has no
        // effect without a loaded tracker.
        trackingInterface.initialize(trackingInitializer)
        trackingInterface.setEnabled(true)
    }

    override fun deactivate() {
        trackingInterface.setEnabled(false)
        Logger.debug(this, "Deactivating ${TrackingModule::class.simpleName} ${trackingInterface::class.simpleName}")
    }

}
