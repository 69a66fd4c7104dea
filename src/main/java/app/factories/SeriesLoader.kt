package app.factories

import app.ext.Logger
import app.ext.safe
import app.garage.VehicleDataManager
import de.renmeno.mobile.cardatacomponent.apim.VehicleService
import de.renmeno.mobile.cardatacomponent.domain.VehicleType
import hj.u_2

class SeriesLoader(private val vehiclesManager: VehicleDataManager) {
    fun loadSeries(type: VehicleType, manufacturer: VehicleService.Manufacturer): u_2<List<VehicleService.Serie>> {
        fun mapSeries() = SeriesExtractor

        // Only passenger cars and motorcycles query a repository; other types get empty series
        // data that still carries the manufacturer's name.
        val loadObservable = when (type) {
            VehicleType.Passengercar -> vehiclesManager.getVehicleSeries(manufacturer, VehicleService.RepositoryType.PlainRepository.CARS)
            VehicleType.Motorcycle   -> vehiclesManager.getVehicleSeries(manufacturer, VehicleService.RepositoryType.HermesRepository.MOTORCYCLES)
            else                     -> u_2.p(VehicleService.VehicleSeriesData(emptyList(), manufacturer.name, 0))
        }

        // Failures get only a general error log here, without the HTTP detail the manufacturer
        // loader adds.
        return loadObservable
                .g { Logger.logError(this, "Error when retrieving vehicle series", it) }
                .q(mapSeries())
                .u(emptyList())
                .safe()
    }
}
