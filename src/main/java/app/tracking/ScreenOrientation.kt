/*
 * trackingName is the value that TrackingEvent.Builder stores under screenOrientation.
 */
package app.tracking

enum class ScreenOrientation(val trackingName: String) {

    HORIZONTAL("Horizontal"),
    PORTRAIT("Portrait");

    companion object {
    }

}
