/*
 * Gives RxJava access to stored vehicle data and the remote vehicle catalogue. The per-user calls
 * first resolve the current user id from the identity repository, then pass it to the matching
 * VehicleRepository call. saveVehicle also starts a separate, unawaited write of the vehicle's
 * garage entry on the IO scheduler. syncUserInfo tells the repository whether the signed-in user
 * has garage vehicles, and the two catalogue methods query the lazily created VehicleService.
 */
package app.garage

import app.apim.ServiceFactory
import app.auth.AuthService2
import app.auth.IdentityModelRepository
import app.ext.Logger
import user.profile.RegisteredUser
import de.renmeno.mobile.cardatacomponent.apim.VehicleService
import de.renmeno.mobile.cardatacomponent.apim.VehicleService.CarFilter
import de.renmeno.mobile.cardatacomponent.apim.VehicleService.Manufacturer
import de.renmeno.mobile.cardatacomponent.apim.VehicleService.RepositoryType
import de.renmeno.mobile.cardatacomponent.apim.VehicleService.VehicleManufacturerData
import de.renmeno.mobile.cardatacomponent.apim.VehicleService.VehicleSeriesData
import de.renmeno.mobile.cardatacomponent.business.VehicleData
import de.renmeno.mobile.cardatacomponent.domain.GarageVehicle
import util.Optional as Optional2
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class VehicleDataManager(
    private val repo: VehicleRepository,
    private val apimService: ServiceFactory,
    private val userRepository: IdentityModelRepository,
    private val authRepository: AuthService2,
    private val garageManager: GarageRepository
) {
    /**
     * Created on first use, so constructing the manager does not build the service through the
     * factory.
     */
    private val vehicleService by lazy {
        apimService.createService(VehicleService::class.java)
    }

    /**
     * Id of the current user, "ANONYMOUS" when no identity is available.
     */
    private fun currentUserId(): Single<String> {
        // Only the first identity emission is used and later changes are ignored; if the stream
        // completes with none, the empty default maps to the anonymous id.
        return userRepository.observeIdentityModel()
            .first(Optional2())
            .map { identityUser ->
                identityUser.value?.id ?: "ANONYMOUS"
            }
    }

    fun checkVehicle(data: VehicleData): Single<Boolean> {
        // The repository call is deferred until subscription and runs on whatever scheduler the
        // subscriber chooses.
        return Single.fromCallable {
            repo.checkVehicle(data)
        }
    }

    fun updateVehicle(data: VehicleData): Single<VehicleData> {
        return currentUserId().flatMap { id ->
            Single.fromCallable {
                repo.saveVehicle(data, id)
            }
        }
    }

    /**
     * Stores the garage vehicle of [vehicleData] in the background; errors are only logged.
     */
    private fun saveToGarage(vehicleData: VehicleData) {
        Logger.debug(this, "Saving vehicle to db: $vehicleData")
        val vehicle = vehicleData.garageVehicle
        if (vehicle != null) {
            val saveToGarage = garageManager.saveVehicle(vehicle)
                .subscribeOn(Schedulers.io())

            // Errors are logged, then swallowed by onErrorComplete, so a failed garage write never
            // reaches the caller of saveVehicle.
            saveToGarage.doOnError { throwable  ->
                Logger.error(this, "Error in vehicle saving to garage", throwable)
            }.onErrorComplete().subscribe()
        }
    }

    fun saveVehicle(data: VehicleData): Single<VehicleData> {
        // Runs at call time, even if the returned Single is never subscribed, and is not awaited,
        // so the garage write and the repository save may finish in either order.
        saveToGarage(data)

        return currentUserId().flatMap { id ->
            Single.fromCallable {
                repo.saveVehicle(data, id)
            }
        }
    }

    fun syncUserInfo(): Single<Optional2<RegisteredUser>> {
        return authRepository
                .observeUserData()
                .first(Optional2())
                .onErrorReturn { Optional2<RegisteredUser>() }
                .doOnSuccess { userData ->
                    val sub = userData.value?.id
                    // Blocks the thread delivering the user data until the garage list arrives; a
                    // failed lookup counts as no vehicles, so the flag passed below becomes false.
                    val vehicles =
                            garageManager
                                    .getUserVehicles2()
                                    .onErrorReturn { emptyList<GarageVehicle>() }
                                    .blockingGet()

                    repo.updateUserInfo(sub ?: "ANONYMOUS", vehicles.isNotEmpty())
                }
    }

    fun isStored(data: VehicleData): Single<Boolean> {
        return currentUserId().flatMap { id ->
            Single.fromCallable { repo.isStored(data, id) }
        }
    }

    fun getVehicles(includeDeleted: Boolean = false): Single<List<VehicleData>> {
        return currentUserId().flatMap { id ->
            Single.fromCallable { repo.getVehicles(id, includeDeleted) }
        }
    }

    fun getVehiclesBlocking(includeDeleted: Boolean): List<VehicleData> {
        // Blocks on the user id lookup, then reads the repository synchronously on the calling
        // thread.
        return repo.getVehicles(currentUserId().blockingGet(), includeDeleted)
    }

    /**
     * The parameter repo shadows the repository field, so repo.getId() reads the given
     * RepositoryType; the request always uses the all-cars filter.
     */
    fun getVehicleManufacturers2(repo: RepositoryType): Single<VehicleManufacturerData> {
        return vehicleService
            .getVehicleManufacturers(
                repo.getId(),
                "",
                CarFilter.ALL_CARS.getCode()
            )
            .map {
                it.data
            }
    }

    fun getVehicleSeries2(
        manufacturer: Manufacturer,
        repo: RepositoryType
    ): Single<VehicleSeriesData> {
        return vehicleService
            .getVehicleSeries(
                repo.getId(),
                manufacturer.id,
                manufacturer.name,
                CarFilter.ALL_CARS.getCode()
            )
            .map {
                it.data
            }
    }
}
