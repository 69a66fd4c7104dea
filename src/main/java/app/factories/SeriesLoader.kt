/*
 * Loads one manufacturer's series for a vehicle type, choosing the cars or motorcycles repository
 * by type. Other types get an empty series response built locally with the manufacturer's name,
 * and no request is made.
 */
package app.factories

import app.ext.Logger
import app.ext.applySchedulers
import app.garage.VehicleDataManager
import de.renmeno.mobile.cardatacomponent.apim.VehicleService
import de.renmeno.mobile.cardatacomponent.domain.VehicleType
import io.reactivex.Single

class SeriesLoader(private val vehiclesManager: VehicleDataManager) {
    fun loadSeries(type: VehicleType, manufacturer: VehicleService.Manufacturer): Single<List<VehicleService.Serie>> {
        fun mapSeries() = SeriesExtractor

        val loadObservable = when (type) {
            VehicleType.Passengercar -> vehiclesManager.getVehicleSeries2(manufacturer, VehicleService.RepositoryType.PlainRepository.CARS)
            VehicleType.Motorcycle   -> vehiclesManager.getVehicleSeries2(manufacturer, VehicleService.RepositoryType.HermesRepository.MOTORCYCLES)
            else                     -> Single.just(VehicleService.VehicleSeriesData(emptyList(), manufacturer.name, 0))
        }

        // Logging comes before the map, so only load failures are logged; any error is then
        // replaced by an empty list.
        return loadObservable
                .doOnError { Logger.logError(this, "Error when retrieving vehicle series", it) }
                .map(mapSeries())
                .onErrorReturnItem(emptyList())
                .applySchedulers()
    }
}
