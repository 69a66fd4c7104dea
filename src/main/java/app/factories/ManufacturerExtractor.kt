/*
 * Pulls the manufacturer list out of a manufacturer response; the manufacturer loader uses it as
 * its map step.
 */
package app.factories

import de.renmeno.mobile.cardatacomponent.apim.VehicleService

internal object ManufacturerExtractor : Function1<VehicleService.VehicleManufacturerData, List<VehicleService.Manufacturer>> {
    override fun invoke(data: VehicleService.VehicleManufacturerData) = data.manufacturers
}
