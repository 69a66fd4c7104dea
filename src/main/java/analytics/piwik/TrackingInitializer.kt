/*
 * Builds a new Piwik tracker for the ConfigProvider contract. The URL, id and tracker name come
 * from the host app's explicit configuration or, for the default configuration, from the app's
 * manifest meta-data. If no tracker name is given, both paths use the package name. Each load call
 * creates another tracker from the Piwik singleton and clears its opt-out flag before returning
 * it.
 */
package analytics.piwik

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import app.host.HostAppDetails
import app.tracking.ConfigProvider
import app.tracking.TrackerSetup
import pro.piwik.sdk.Piwik
import pro.piwik.sdk.TrackerConfig

class TrackingInitializer(
    private val context: Context,
    private val appDetails: HostAppDetails,
) : ConfigProvider {

    @Throws(PackageManager.NameNotFoundException::class)
    override fun load(): Any {
        val setup = when (val config = appDetails.trackingConfiguration) {
            is TrackerSetup.Config.Configuration -> {
                TrackerConfig(
                    config.url,
                    config.id,
                    config.trackerName ?: getDefaultTrackerName(),
                )
            }
            TrackerSetup.Config.DefaultConfig -> {
                readMetaData()
            }
        }

        val tracker = Piwik.getInstance(context).newTracker(setup)
        // Opt-out is cleared on every load, so each new tracker starts out able to send.
        tracker.setOptOut(false)
        return tracker
    }

    // Reads the tracker setup from the application's manifest meta-data
    private fun readMetaData(): TrackerConfig {
        val ai: ApplicationInfo = context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        )
        val bundle: Bundle = ai.metaData
        // A missing or non-string url or id makes this cast throw. Only the tracker name is
        // optional.
        val url = bundle.get("adac.piwik.pro-url") as String
        val id = bundle.get("adac.piwik.pro-id") as String
        val trackerName = bundle.get("adac.piwik.pro-trackername") as? String ?: getDefaultTrackerName()
        return TrackerConfig(url, id, trackerName)
    }

    private fun getDefaultTrackerName(): String {
        return context.packageName
    }

    companion object
}
