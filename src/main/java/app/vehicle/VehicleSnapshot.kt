/*
 * Flattens VehicleData into a value object of numbers and strings, so two snapshots compare field
 * by field. The secondary constructor turns the vehicle type into a code and uses empty strings
 * for a missing brand, series or model, while other details stay null. EMPTY is the blank baseline
 * that isNotEmpty checks against.
 */
package app.vehicle

import de.renmeno.mobile.cardatacomponent.business.VehicleData
import de.renmeno.mobile.cardatacomponent.domain.VehicleType

data class VehicleSnapshot(
        val vehicleType: Int,
        val brand: String,
        val series: String,
        val model: String,
        val licencePlate1: String?,
        val licencePlate2: String?,
        val emissionStandard: String?,
        val color: Int?,
        val fuelType: String?,
        val consumption: Double?
) {

    companion object {
        /**
         * Plates here are empty strings, not null, so a converted snapshot with no plate never
         * equals EMPTY.
         */
        val EMPTY = VehicleSnapshot(0, "", "", "", "", "",  null, null, null, null)
    }

    constructor(vehicleData: VehicleData) : this(
            // 0 = passenger car, 1 = motorcycle, 2 = any other or unknown type
            vehicleType = when(vehicleData.vehicleType) {
                VehicleType.Passengercar -> 0
                VehicleType.Motorcycle -> 1
                else -> 2
            },
            brand = vehicleData.garageVehicle?.brand ?: "",
            series = vehicleData.garageVehicle?.series ?: "",
            model = vehicleData.garageVehicle?.model ?: "",
            licencePlate1 = vehicleData.garageVehicle?.licensePlate?.district,
            licencePlate2 = vehicleData.garageVehicle?.licensePlate?.number,
            emissionStandard = vehicleData.garageVehicle?.emissionStandard?.key,
            color = vehicleData.garageVehicle?.color?.id,
            fuelType = vehicleData.fuelType,
            consumption = vehicleData.garageVehicle?.consumption
    )

}
