/*
 * Carries the host app's name, version code and version name plus SDK options; only these three
 * are required, and the extra headers default to ones built from the app name and version name.
 */
package app.host

import app.headers.ExtraHeadersConfiguration
import app.tracking.TrackerSetup
import consent2.ConsentManagerConfig
import validation2.CheckMode

data class HostAppDetails constructor(
    private val versionName: String,
    val versionCode: Int,
    val appName: String,
    val couchbaseDocumentFilteringName: String? = null,
    val certificateTransparency: CheckMode = CheckMode.Checked,
    val consentManagerData: ConsentManagerConfig = ConsentManagerConfig.default,
    val trackingConfiguration: TrackerSetup = TrackerSetup.Config.DefaultConfig,
    val headersConfiguration: ExtraHeadersConfiguration = ExtraHeadersConfiguration.create(appName, versionName)
)
