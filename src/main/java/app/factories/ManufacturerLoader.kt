/*
 * Fetches the vehicle manufacturers for a vehicle type as a list. Passenger cars and motorcycles
 * each query their own repository. Any other type gets an empty response built locally, with no
 * request made. Load failures are logged and then replaced by an empty list.
 */
package app.factories

import app.ext.Logger
import app.ext.applySchedulers
import app.garage.VehicleDataManager
import de.renmeno.mobile.cardatacomponent.apim.VehicleService
import de.renmeno.mobile.cardatacomponent.domain.VehicleType
import io.reactivex.Single
import retrofit2.HttpException

class ManufacturerLoader(private val vehiclesManager: VehicleDataManager) {
    fun loadManufacturers(type: VehicleType): Single<List<VehicleService.Manufacturer>> {
        fun mapManufacturers() = ManufacturerExtractor

        val loadObservable = when (type) {
            VehicleType.Passengercar -> vehiclesManager.getVehicleManufacturers2(VehicleService.RepositoryType.PlainRepository.CARS)
            VehicleType.Motorcycle   -> vehiclesManager.getVehicleManufacturers2(VehicleService.RepositoryType.HermesRepository.MOTORCYCLES)
            else                     -> Single.just(VehicleService.VehicleManufacturerData(emptyList(), 0))
        }

        return loadObservable
                .doOnError {
                    // For an HttpException the error body is logged too, or an empty string when
                    // there is no response body.
                    Logger.logError(this, "Error when retrieving vehicle manufacturers", it)
                    (it as? HttpException)?.let { httpError -> Logger.logHttpError(httpError, httpError.response()?.errorBody()?.string() ?: "") }
                }
                .map(mapManufacturers())
                .onErrorReturnItem(emptyList())
                .applySchedulers()
    }
}
