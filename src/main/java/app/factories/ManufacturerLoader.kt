package app.factories

import app.ext.Logger
import app.ext.safe
import app.garage.VehicleDataManager
import de.renmeno.mobile.cardatacomponent.apim.VehicleService
import de.renmeno.mobile.cardatacomponent.domain.VehicleType
import hj.u_2
import rt.d_2

class ManufacturerLoader(private val vehiclesManager: VehicleDataManager) {
    fun loadManufacturers(type: VehicleType): u_2<List<VehicleService.Manufacturer>> {
        fun mapManufacturers() = ManufacturerExtractor

        // Only passenger cars and motorcycles query a repository; every other type gets empty
        // manufacturer data without a request.
        val loadObservable = when (type) {
            VehicleType.Passengercar -> vehiclesManager.getVehicleManufacturers(VehicleService.RepositoryType.PlainRepository.CARS)
            VehicleType.Motorcycle   -> vehiclesManager.getVehicleManufacturers(VehicleService.RepositoryType.HermesRepository.MOTORCYCLES)
            else                     -> u_2.p(VehicleService.VehicleManufacturerData(emptyList(), 0))
        }

        return loadObservable
                .g {
                    // HTTP errors are logged again with extra detail; an empty string is logged
                    // when that detail is null.
                    Logger.logError(this, "Error when retrieving vehicle manufacturers", it)
                    (it as? d_2)?.let { httpError -> Logger.logHttpError(httpError, httpError.c().d()?.o() ?: "") }
                }
                .q(mapManufacturers())
                .u(emptyList())
                .safe()
    }
}
