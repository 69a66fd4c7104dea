package app.garage

import de.renmeno.mobile.cardatacomponent.apim.GarageVehicleType
import de.renmeno.mobile.cardatacomponent.domain.GarageVehicle
import de.renmeno.mobile.cardatacomponent.domain.VehicleType

/**
 * Vehicle type of a garage vehicle, the reverse of the legacy type mapping in [VehicleDataMapper].
 */
object VehicleTypeCodes {
    fun typeOf(vehicle: GarageVehicle): VehicleType? = when (vehicle.type) {
        GarageVehicleType.Car -> VehicleType.Passengercar
        GarageVehicleType.Motorbike -> VehicleType.Motorcycle
        GarageVehicleType.Trailer -> VehicleType.Trailer
        GarageVehicleType.Other -> VehicleType.Other
        null -> null
    }

    /** Garage vehicle type of a vehicle type (trailers and other types as they are). */
    fun toCode(type: VehicleType): GarageVehicleType = when (type) {
        VehicleType.Passengercar -> GarageVehicleType.Car
        VehicleType.Motorcycle -> GarageVehicleType.Motorbike
        VehicleType.Trailer -> GarageVehicleType.Trailer
        else -> GarageVehicleType.Other
    }
}
