/*
 * Builds updated vehicle data from optional existing data, a license plate string and a bicycle
 * type, filling in defaults for any missing parts.
 */
package galmenia.requests

import app.channel2.BicycleType
import de.renmeno.mobile.cardatacomponent.business.VehicleData
import de.renmeno.mobile.cardatacomponent.domain.GarageVehicle
import de.renmeno.mobile.cardatacomponent.domain.LicensePlate
import de.renmeno.mobile.cardatacomponent.domain.VehicleType

class VehicleDataUpdater {

    private fun withLicensePlate(garageVehicle: GarageVehicle, licensePlate: String): GarageVehicle {
        // A blank plate leaves the vehicle unchanged, keeping any plate already stored.
        if (licensePlate.isBlank()) return garageVehicle
        // Only the number is replaced; other fields of an existing plate are copied over.
        val plate = garageVehicle.licensePlate ?: LicensePlate()
        return garageVehicle.copy(licensePlate = plate.copy(number = licensePlate))
    }

    private fun mapVehicleType(type: BicycleType, licensePlate: String): VehicleType {
        // A non-blank plate changes the result for the first four bicycle types, while EScooter
        // and Segway ignore it. Example: CargoBike with plate "AB 12" maps to Pedelec, and without
        // a plate to CargoBike.
        val hasPlate = licensePlate.isNotBlank()
        return when (type) {
            BicycleType.Bike -> if (hasPlate) VehicleType.Pedelec else VehicleType.Bike
            BicycleType.CargoBike -> if (hasPlate) VehicleType.Pedelec else VehicleType.CargoBike
            BicycleType.EBike -> if (hasPlate) VehicleType.Pedelec else VehicleType.Bike
            BicycleType.Velomobile -> if (hasPlate) VehicleType.Velomobil else VehicleType.Bike
            BicycleType.EScooter -> VehicleType.EScooter
            BicycleType.Segway -> VehicleType.Segway
        }
    }

    fun updateVehicleData(seedVehicleData: VehicleData?, licensePlate: String, type: BicycleType): VehicleData {
        val vehicleData = seedVehicleData ?: VehicleData()
        val vehicleType = mapVehicleType(type, licensePlate)
        val garageVehicle = vehicleData.garageVehicle ?: GarageVehicle()
        return vehicleData.copy(
            vehicleType = vehicleType,
            garageVehicle = withLicensePlate(garageVehicle, licensePlate)
        )
    }
}
