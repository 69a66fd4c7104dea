// Local stand-in for the Piwik PRO Android SDK's TrackHelper (see pro.piwik.sdk.Piwik): builders
// that hand their parameters to the Tracker given to with().
package pro.piwik.sdk.extra

import android.app.Activity
import pro.piwik.sdk.Tracker

/**
 * Builders copy the dimensions and campaign set so far, add their own keys, and with() hands the
 * map to Tracker.track; nothing is dispatched, unlike the SDK, which sends hits.
 */
class TrackHelper private constructor() {

    private val base = linkedMapOf<String, String>()

    fun dimension(id: Int, value: String): TrackHelper = apply { base["dimension$id"] = value }

    fun campaign(campaign: String): TrackHelper = apply { base["campaign"] = campaign }

    fun screen(activity: Activity): Screen = Screen(base + ("screen" to activity.javaClass.name))

    fun event(category: String, action: String): EventBuilder =
        EventBuilder(base + mapOf("category" to category, "action" to action))

    fun visitVariables(name: String, value: String): VisitVariables =
        VisitVariables(base).visitVariables(name, value)

    class Screen internal constructor(private val hit: Map<String, String>) {
        private val params = LinkedHashMap(hit)
        fun title(title: String?): Screen = apply { title?.let { params["title"] = it } }
        fun with(tracker: Tracker) = tracker.track(params)
    }

    class EventBuilder internal constructor(hit: Map<String, String>) {
        private val params = LinkedHashMap(hit)
        fun name(name: String): EventBuilder = apply { params["name"] = name }
        fun value(value: Float): EventBuilder = apply { params["value"] = value.toString() }
        fun with(tracker: Tracker) = tracker.track(params)
    }

    class VisitVariables internal constructor(hit: Map<String, String>) {
        private val params = LinkedHashMap(hit)
        fun visitVariables(name: String, value: String): VisitVariables = apply { params["var:$name"] = value }
        fun with(tracker: Tracker) = tracker.track(params)
    }

    companion object {
        @JvmStatic
        fun track(): TrackHelper = TrackHelper()
    }
}
