/*
 * Pulls the series list out of a series response for the series loader's map step.
 */
package app.factories

import de.renmeno.mobile.cardatacomponent.apim.VehicleService

internal object SeriesExtractor : Function1<VehicleService.VehicleSeriesData, List<VehicleService.Serie>> {
    override fun invoke(data: VehicleService.VehicleSeriesData) = data.series
}
