// Local stand-in for the Piwik PRO Android SDK (analytics), which no registry reachable here serves.
// It sends nothing over the network: trackers keep what they are given in memory.
package pro.piwik.sdk

import android.content.Context

class Piwik private constructor(val context: Context) {

    fun newTracker(config: TrackerConfig): Tracker = Tracker(config)

    companion object {
        private var instance: Piwik? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): Piwik =
            instance ?: Piwik(context.applicationContext ?: context).also { instance = it }
    }
}
