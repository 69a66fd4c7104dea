package analytics.piwik

import app.ext.Logger
import app.tracking.TrackerEvents
import app.tracking.TrackingEvent
import lt.e_2
import nt.d_2

class TrackingSession(
    private val tracker: e_2
) : TrackerEvents {

    /**
     * This only queues the event. Nothing reaches the tracker until flush.
     */
    override fun send(event: TrackingEvent) {
        events.add(event)
    }

    private val trackHelper: d_2 = d_2.j()
    private val customVariables = arrayListOf<Pair<String, String>>()
    private val events = arrayListOf<TrackingEvent>()
    private var campaignName: String = "PiwikProTrackingData::no_campaign"

    private fun flushCampaign(): Unit = with(trackHelper) {
        if (campaignName.isNotBlank()) {
            f(campaignName)
        } else {
            Logger.debug(this@TrackingSession, "Could not set Campaign to blank value")
        }
    }

    private fun flushEvents(): Unit = with(trackHelper) {
        events.forEach { event ->
            applyDimensions(event.customDimensions).h(event.category, event.action).let { builder ->
                event.eventValue.orEmpty().toFloatOrNull()?.let { builder.e(it) } ?: builder
            }.let { builder ->
                event.eventName?.let { builder.d(it) } ?: builder
            }.c(tracker)
        }
    }

    // The first variable starts the builder, the remaining ones are appended to it
    private fun flushCustomVariables(): Unit = trackHelper.run {
        // When there are no custom variables, nothing is sent.
        if (customVariables.isEmpty()) return
        var builder: d_2.a_2
        customVariables.first().let { (name, value) ->
            builder = e(name, value)
        }
        customVariables.forEachIndexed { index, (name, value) ->
            if (index > 0) {
                builder.d(name, value)
            }
        }
        builder.c(tracker)
    }

    fun flush() {
        // Custom variables go first, then queued events in the order they were sent, then the
        // campaign.
        flushCustomVariables()
        flushEvents()
        flushCampaign()
    }

    companion object
}
