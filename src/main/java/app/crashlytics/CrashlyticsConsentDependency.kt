/*
 * Ties Crashlytics data collection to consent for the two listed vendor IDs: activate turns
 * collection on and deactivate turns it off. The id is the simple class name, with a fixed string
 * used when that name is null.
 */
package app.crashlytics

import app.ext.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import consent.ConsentDependency
import consent2.ConsentRequirement

class CrashlyticsConsentDependency : ConsentDependency {

    override val requirement: ConsentRequirement
        get() = ConsentRequirement.VendorRequirement(
            vendorIds = listOf(
                "s23",
                "c31371",
            ),
        )

    private fun setCrashlyticsConsent(hasConsent: Boolean) {
        Logger.log(this, "Crashlytics consent " + hasConsent)
        // Sets the flag on the shared Crashlytics instance and logs the value first, so the most
        // recent activate or deactivate call decides.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(hasConsent)
    }

    override fun activate() {
        setCrashlyticsConsent(true)
    }

    override fun deactivate() {
        setCrashlyticsConsent(false)
    }

    override val id: String
        get() = CrashlyticsConsentDependency::class.simpleName ?: "FirebaseCrashlyticsActivatedDependency"
}
