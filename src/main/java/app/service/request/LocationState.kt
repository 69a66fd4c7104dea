/*
 * Holds the states of a location lookup: idle, failed, or coordinates.
 */
package app.service.request

sealed class LocationState {
    object Idle : LocationState()
    data class Error(val throwable: Throwable) : LocationState()
    data class Location(val lat: Double, val lon: Double) : LocationState()
}
