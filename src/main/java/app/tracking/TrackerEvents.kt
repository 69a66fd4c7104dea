/*
 * track wraps a category and an action in a TrackingEvent with no parameters, then hands it to
 * send.
 */
package app.tracking

interface TrackerEvents {

    fun track(category: String, action: String) {
        send(TrackingEvent(category, action))
    }

    fun send(event: TrackingEvent)

}
