/*
 * Converts garage vehicles between the API representation and the domain model, in both
 * directions. fromApimList loads the emission standard and colour catalogues once and hands them
 * to mapVehicle for each entry, which resolves numeric keys into catalogue objects and turns the
 * plate fields into a single LicensePlate. toApim goes the other way: it reduces catalogue objects
 * back to their numeric keys, fills a missing name from brand, series and model, and splits the
 * plate into either a foreign plate string or a district/number pair.
 */
package de.renmeno.mobile.cardatacomponent.apim

import de.renmeno.mobile.cardatacomponent.business.EmissionStandard
import de.renmeno.mobile.cardatacomponent.business.VehicleColor
import de.renmeno.mobile.cardatacomponent.domain.GarageVehicle
import de.renmeno.mobile.cardatacomponent.domain.LicensePlate
import app.garage.EmissionStandardManager
import app.garage.VehicleColorsCache

class GarageVehicleMapper(private val colorsRepository: VehicleColorsCache, private val emissionStandardManager: EmissionStandardManager) {
    
    private fun mapVehicle(apimVehicle: ApimGarageVehicle,
            emissionsList: List<EmissionStandard>,
            colorsList: List<VehicleColor>): GarageVehicle {
        // A null colour key, or one with no matching id in the loaded list, leaves the colour
        // null.
        val vehicleColor: VehicleColor? = apimVehicle.color?.let { fk: Int? -> colorsList.find { it.id == fk } }
        // Emission standards are matched on their value field, not on an id; an unknown key yields
        // null.
        val emissionStandard: EmissionStandard? = apimVehicle.emissionStandard?.let { fk: Int? -> emissionsList.find { it.value == fk } }
        // Only an explicit true selects the foreign plate, which has no district; a false or null
        // flag falls back to the domestic plate, and the result is null when that is also absent.
        val notificationPlate = if (apimVehicle.usingForeignLicensePlate == true) LicensePlate(null, apimVehicle.foreignLicenseplate) else apimVehicle.licensePlate?.let { LicensePlate(it.district, it.number) }
        return GarageVehicle(
                referenceId = apimVehicle.referenceId,
                color = vehicleColor,
                licensePlate = notificationPlate,
                imageId = apimVehicle.imageId,
                trailerType = TrailerType.fromValue(apimVehicle.trailerType),
                registrationDate = apimVehicle.registrationDate,
                axlesCount = AxlesType.fromValue(apimVehicle.axlesCount),
                lengthInMm = apimVehicle.lengthInMm,
                widthInMm = apimVehicle.widthInMm,
                heightInMm = apimVehicle.heightInMm,
                plugType = PlugType.fromValue(apimVehicle.plugType),
                maxWeight = apimVehicle.maxWeight,
                id = apimVehicle.id,
                hermesRefId = apimVehicle.hermesRefId,
                tetKey = apimVehicle.tetKey,
                name = apimVehicle.name,
                type = GarageVehicleType.fromValue(apimVehicle.type),
                brand = apimVehicle.manufacturer,
                series = apimVehicle.series,
                model = apimVehicle.model,
                body = apimVehicle.body,
                consumption = apimVehicle.consumption,
                emissionStandard = emissionStandard,
                petrolType = PetrolType.fromValue(apimVehicle.petrolType),
                uri = apimVehicle.uri,
                lastModified = apimVehicle.lastModified)
    }
    
    /**
     * Joins brand, series and model with single spaces in that order; for example, "A", "B" and
     * "C" give "A B C".
     */
    private fun buildDisplayName(vehicle: GarageVehicle) = listOf(vehicle.brand, vehicle.series, vehicle.model)
            .joinToString(separator = " ")
    
    /**
     * Both catalogues are fetched once per call and shared by every vehicle in the list; an empty
     * input still triggers both loads and returns an empty list.
     */
    fun fromApimList(vehicles: List<ApimGarageVehicle>): List<GarageVehicle> {
        val emissionsList: List<EmissionStandard> = emissionStandardManager.load().emissionStandards
        val colorsList: List<VehicleColor> = colorsRepository.loadColors().colors
        return vehicles.map { apimVehicle: ApimGarageVehicle -> mapVehicle(apimVehicle, emissionsList, colorsList) }
    }
    
    fun toApim(vehicle: GarageVehicle): ApimGarageVehicle {
        var apimVehicle =ApimGarageVehicle(
                vehicle.referenceId,
                true,
                vehicle.color?.id,
                imageId = vehicle.imageId,
                trailerType = vehicle.trailerType?.value,
                registrationDate = vehicle.registrationDate,
                axlesCount = vehicle.axlesCount?.value,
                lengthInMm = vehicle.lengthInMm,
                widthInMm = vehicle.widthInMm,
                heightInMm = vehicle.heightInMm,
                plugType = vehicle.plugType?.value,
                maxWeight = vehicle.maxWeight,
                id = vehicle.id,
                hermesRefId = vehicle.hermesRefId,
                tetKey = vehicle.tetKey,
                name = vehicle.name ?: buildDisplayName(vehicle),
                type = vehicle.type?.value,
                manufacturer = vehicle.brand,
                series = vehicle.series,
                model = vehicle.model,
                body = vehicle.body,
                consumption = vehicle.consumption,
                emissionStandard = vehicle.emissionStandard?.value,
                petrolType = vehicle.petrolType?.value,
                uri = vehicle.uri,
                lastModified = vehicle.lastModified)
        // With no plate on the domain vehicle, neither plate field is set here, so both keep
        // whatever the constructor gives them.
        vehicle.licensePlate?.let {
            // A plate without a district is sent as a foreign plate
            apimVehicle = if (it.district.isNullOrBlank() && it.number != null) {
                apimVehicle.copy(usingForeignLicensePlate = true, foreignLicenseplate = it.number)
            } else {
                apimVehicle.copy(licensePlate = ApimLicensePlate(it.district, it.number))
            }
        }
        return apimVehicle
    }
    
}
