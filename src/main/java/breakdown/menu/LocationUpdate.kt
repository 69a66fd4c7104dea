/*
 * Pairs an optional target coordinate with the driver's location state.
 */
package breakdown.menu

import app.channel2.ExtraLocationData
import app.service.request.LocationState

data class LocationUpdate(val targetLocation: ExtraLocationData.Coordinates?, val driverLocation: LocationState)
