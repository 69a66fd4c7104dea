// Local stand-in for the Piwik PRO Android SDK's tracker (see pro.piwik.sdk.Piwik): it keeps the
// tracked hits in memory instead of dispatching them.
package pro.piwik.sdk

class Tracker(val config: TrackerConfig) {

    var isOptOut: Boolean = false
        private set

    /** Every hit given to this tracker, oldest first, as parameter maps. */
    val trackedHits: MutableList<Map<String, String>> = mutableListOf()

    fun setOptOut(optOut: Boolean) {
        isOptOut = optOut
    }

    fun track(hit: Map<String, String>) {
        if (!isOptOut) trackedHits.add(hit)
    }
}
