/*
 * Carries a vehicle type with its brand and series selections; both selections default to empty(),
 * so only the type is required.
 */
package app.factories

import app.vehicle.ColorSelection
import app.vehicle.empty
import de.renmeno.mobile.cardatacomponent.apim.VehicleService
import de.renmeno.mobile.cardatacomponent.domain.VehicleType

data class FetchedVehicleDataLists(
    val type: VehicleType,
    val brands: ColorSelection<VehicleService.Manufacturer> = empty(),
    val series: ColorSelection<VehicleService.Serie> = empty(),
)
