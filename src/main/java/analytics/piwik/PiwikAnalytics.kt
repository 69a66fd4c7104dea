/*
 * Implements Analytics on a Piwik Tracker. initialize gets the tracker from a ConfigProvider,
 * setEnabled turns output on or off, and setScreen and track send data only while enabled.
 * setEnabled cannot turn tracking on while the tracker is null, so nothing is sent until
 * initialize has produced a tracker. Each track call runs the caller's block on a new
 * TrackingSession and then flushes it, so the events from one call are sent together.
 */
package analytics.piwik

import android.app.Activity
import app.ext.Logger
import app.tracking.Analytics
import app.tracking.ConfigProvider
import app.tracking.TrackerEvents
import consent.ConsentDependency
import pro.piwik.sdk.Tracker
import pro.piwik.sdk.extra.TrackHelper

class PiwikAnalytics : Analytics {

    private var tracker: Tracker? = null
    private var enabled: Boolean = false

    override fun initialize(initializer: ConfigProvider) {
        // If load returns anything other than a Tracker, the tracker stays null and tracking stays off.
        // Exceptions from load propagate.
        tracker = initializer.load() as? Tracker
        enabled = tracker != null
    }

    override fun setEnabled(enabled: Boolean): Boolean {
        // A request to enable is refused while there is no tracker, so enabled being true means
        // tracker is non-null. The return value tells the caller whether tracking is now on.
        this.enabled = (enabled && tracker != null)
        Logger.debug(this, "Analytics enabled=${this.enabled}. Tracker initialized=${tracker != null}")
        return this.enabled
    }

    override fun setScreen(
        activity: Activity,
        title: String?,
        path: String?
    ) {
        if (!enabled) {
            Logger.debug(this, "Analytics enabled=$enabled. Tracker initialized=${tracker != null}")
            return
        }
        tracker?.also { tracker ->
            TrackHelper.track()
                .screen(activity)
                .title(title)
                .with(tracker)
        }
    }

    fun track(tracking: TrackerEvents.() -> Unit) {
        if (!enabled) {
            Logger.debug(this, "Analytics enabled=$enabled. Tracker initialized=${tracker != null}")
            if (!enabled && tracker == null) {
                Logger.debug(
                    this, "Please double check that you are providing:" +
                            "\n1. Implementation of ${ConfigProvider::class.qualifiedName}" +
                            "\n2. Implementation of ${ConsentDependency::class.qualifiedName} for it to properly auto-initialize based on user's consent"
                )
            }
            return
        }

        tracker?.also { t ->
            TrackingSession(t).apply {
                tracking()
                // The block only queues data on the session. Nothing reaches the tracker until
                // flush runs.
                flush()
            }
        } ?: run {
            Logger.error(this, "Analytics not initialized!")
        }
    }

}
