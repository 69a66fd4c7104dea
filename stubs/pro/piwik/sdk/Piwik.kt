// Local stand-in for the Piwik PRO Android SDK (analytics), which no registry reachable here serves.
// It sends nothing over the network: trackers keep what they are given in memory. One instance per
// application, as the SDK has one per process.
package pro.piwik.sdk

import android.content.Context

class Piwik private constructor(val context: Context) {

    /** The trackers made here, oldest first: their hits can be read from them. */
    val trackers: MutableList<Tracker> = mutableListOf()

    fun newTracker(config: TrackerConfig): Tracker = Tracker(config).also { trackers.add(it) }

    companion object {
        private var instance: Piwik? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): Piwik {
            val application = context.applicationContext ?: context
            return instance?.takeIf { it.context === application } ?: Piwik(application).also { instance = it }
        }
    }
}
