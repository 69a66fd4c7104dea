/*
 * Exposes the host app's version code as a function, so callers invoke it directly.
 */
package app.onboarding

import app.host.HostAppDetails

class AppVersionCodeProvider(private val hostAppDetails: HostAppDetails) : () -> Int {
    override fun invoke() = hostAppDetails.versionCode
}
