/*
 * Records the host app's version code in the onboarding state store as a specific version;
 * invoking the object does the same as sendHostAppDetails.
 */
package galmenia.requests

import app.channel2.AppVersion
import app.host.HostAppDetails
import app.onboarding.OnboardingStateStore

class HostAppDetailsSender(
    private val hostAppDetails: HostAppDetails,
    private val onboardingService: OnboardingStateStore
) : () -> Unit {

    fun sendHostAppDetails() {
        onboardingService.saveState(AppVersion.SpecificVersion(hostAppDetails.versionCode))
    }

    override fun invoke() {
        sendHostAppDetails()
    }
}
