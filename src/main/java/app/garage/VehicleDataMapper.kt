/*
 * Turns raw key-value maps into VehicleData. A map with a "vehicle" key is read as legacy data and
 * rebuilt field by field into VehicleData with a nested GarageVehicle. During that rebuild, the
 * colour is looked up by id in the colours cache and the emission standard by key. Any other map
 * is decoded directly as VehicleData. If Moshi returns null, either path falls back to an object
 * made with its default constructor.
 */
package app.garage

import com.squareup.moshi.Moshi
import de.renmeno.mobile.cardatacomponent.apim.GarageVehicleType
import de.renmeno.mobile.cardatacomponent.apim.PetrolType
import de.renmeno.mobile.cardatacomponent.business.EmissionStandard
import de.renmeno.mobile.cardatacomponent.business.LegacyVehicleData
import de.renmeno.mobile.cardatacomponent.business.VehicleColor
import de.renmeno.mobile.cardatacomponent.business.VehicleData
import de.renmeno.mobile.cardatacomponent.domain.GarageVehicle
import de.renmeno.mobile.cardatacomponent.domain.LegacyVehicle
import de.renmeno.mobile.cardatacomponent.domain.LicensePlate
import de.renmeno.mobile.cardatacomponent.domain.VehicleType

class VehicleDataMapper(
    moshi: Moshi,
    private val colorsRepo: VehicleColorsCache,
    private val emissionsStandardManager: EmissionStandardManager
) {
    companion object;

    private val legacyVehicleAdapter = moshi.adapter<LegacyVehicleData>(LegacyVehicleData::class.java)
    private val vehicleDataAdapter = moshi.adapter<VehicleData>(VehicleData::class.java)

    /**
     * Loads the full colour list on every call and returns the first entry whose id matches; an
     * unknown id gives null, just like a null input.
     */
    private fun findColor(color: Int?): VehicleColor? {
        return if (color != null) {
            val pickedColor = color.toInt()
            colorsRepo.loadColors().colors
                .firstOrNull { it.id == pickedColor }
        } else {
            null
        }
    }

    /**
     * Matches on the exact key string; an unknown or differently cased key gives null.
     */
    private fun findEmissionStandard(emissionStandard: String?): EmissionStandard? {
        return if (emissionStandard != null) {
            emissionsStandardManager.load().emissionStandards
                .firstOrNull { it.key == emissionStandard }
        } else {
            null
        }
    }

    /**
     * Splits on "£" and uses the first two parts: "B£AB123" gives "B" and "AB123", a string
     * without "£" gives the whole text and null, and "B£AB£1" drops the trailing "1".
     */
    private fun parseLicensePlate(licensePlate: String?): LicensePlate? {
        return if (licensePlate != null) {
            val data = licensePlate.split("£")
            LicensePlate(data.getOrNull(0), data.getOrNull(1))
        } else {
            null
        }
    }

    private fun petrolTypeOf(fuel: Int?): PetrolType? {
        // The legacy fuel value is not mapped to a petrol type.
        return null
    }

    /**
     * Null stays null, and any string other than the motorcycle or passenger-car value becomes
     * Other; for example, a truck value maps to Other, not null.
     */
    private fun vehicleTypeOf(type: String?): GarageVehicleType? {
        return when (type) {
            VehicleType.Motorcycle.value -> GarageVehicleType.Motorbike
            VehicleType.Passengercar.value -> GarageVehicleType.Car
            null -> null
            else -> GarageVehicleType.Other
        }
    }

    fun containsVehicle(map: Map<String, Any>): Boolean = map.containsKey("vehicle")

    /**
     * The legacy type string feeds both VehicleType.fromValue for the outer object and
     * vehicleTypeOf for the nested GarageVehicle. The constant "vehicles_data" and the three
     * boolean flags are fixed and never taken from the input. petrolType always ends up null here.
     */
    fun toVehicleData(legacyVehicle: LegacyVehicleData): VehicleData {
        return VehicleData(
            legacyVehicle.docId,
            legacyVehicle.revision,
            legacyVehicle.vehicleId,
            "vehicles_data",
            false,
            legacyVehicle.fuelType,
            legacyVehicle.vehicle.type?.let { VehicleType.fromValue(it) },
            legacyVehicle.vehicle.transmission,
            legacyVehicle.vehicle.fuel,
            GarageVehicle(
                registrationDate = legacyVehicle.vehicle.firstRegistered,
                licensePlate = parseLicensePlate(legacyVehicle.vehicle.licensePlate),
                type = vehicleTypeOf(legacyVehicle.vehicle.type),
                brand = legacyVehicle.vehicle.brand,
                series = legacyVehicle.vehicle.series,
                model = legacyVehicle.vehicle.model,
                color = findColor(legacyVehicle.vehicle.color),
                tetKey = legacyVehicle.vehicle.tetKey,
                consumption = legacyVehicle.consumption,
                emissionStandard = findEmissionStandard(legacyVehicle.emissionStandard),
                petrolType = petrolTypeOf(legacyVehicle.vehicle.fuel),
            ),
            true,
            false
        )
    }

    fun parseVehicleData(map: Map<String, Any>): VehicleData {
        val vehicleData = if (containsVehicle(map)) {
            // If Moshi yields null, an empty LegacyVehicle with null ids is still run through
            // toVehicleData, so the result is always a VehicleData.
            val legacyVehicle: LegacyVehicleData = legacyVehicleAdapter.fromJsonValue(map)
                ?: LegacyVehicleData(null, null, null, LegacyVehicle(), false)
            toVehicleData(legacyVehicle)
        } else {
            vehicleDataAdapter.fromJsonValue(map) ?: VehicleData()
        }
        return vehicleData
    }
}
