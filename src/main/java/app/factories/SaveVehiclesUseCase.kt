package app.factories

import app.ext.Logger
import app.garage.VehicleDataManager
import de.renmeno.mobile.cardatacomponent.business.VehicleData
import io.reactivex.Completable

class SaveVehiclesUseCase(private val vehiclesManager:VehicleDataManager) {

    /**
     * Errors are logged with this class as source and passed on.
     */
    fun save(vehicle: VehicleData): Completable =
        vehiclesManager.saveVehicle(vehicle)
            .ignoreElement().doOnError { Logger.error(this, "Error when saving vehicles", it) }

}
