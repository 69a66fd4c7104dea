/*
 * Collects tracking data for one track call and then sends it to a Piwik tracker. send only queues
 * events. flush emits custom variables first, then each queued event, then the campaign. All
 * output goes through the single TrackHelper created with the session.
 */
package analytics.piwik

import app.ext.Logger
import app.tracking.TrackerEvents
import app.tracking.TrackingEvent
import pro.piwik.sdk.Tracker
import pro.piwik.sdk.extra.TrackHelper

class TrackingSession(
    private val tracker: Tracker
) : TrackerEvents {

    override fun send(event: TrackingEvent) {
        events.add(event)
    }

    private val trackHelper: TrackHelper = TrackHelper.track()
    private val customVariables = arrayListOf<Pair<String, String>>()
    private val events = arrayListOf<TrackingEvent>()
    private var campaignName: String = "PiwikProTrackingData::no_campaign"

    private fun flushCampaign(): Unit = with(trackHelper) {
        if (campaignName.isNotBlank()) {
            campaign(campaignName)
        } else {
            Logger.debug(this@TrackingSession, "Could not set Campaign to blank value")
        }
    }

    private fun flushEvents(): Unit = with(trackHelper) {
        // Each event gets its custom dimensions, category and action. A value is added only when
        // eventValue parses as a float, so "3.5" gives 3.5 while null or "abc" adds none. A name
        // is added only when it is non-null.
        events.forEach { event ->
            applyDimensions(event.customDimensions).event(event.category, event.action).let { builder ->
                event.eventValue.orEmpty().toFloatOrNull()?.let { builder.value(it) } ?: builder
            }.let { builder ->
                event.eventName?.let { builder.name(it) } ?: builder
            }.with(tracker)
        }
    }

    // The first variable starts the builder, the remaining ones are appended to it
    private fun flushCustomVariables(): Unit = trackHelper.run {
        if (customVariables.isEmpty()) return
        var builder: TrackHelper.VisitVariables
        customVariables.first().let { (name, value) ->
            builder = visitVariables(name, value)
        }
        // Index 0 already started the builder, so it is skipped here to avoid adding the first
        // variable twice.
        customVariables.forEachIndexed { index, (name, value) ->
            if (index > 0) {
                builder.visitVariables(name, value)
            }
        }
        builder.with(tracker)
    }

    fun flush() {
        flushCustomVariables()
        flushEvents()
        flushCampaign()
    }

    companion object
}
