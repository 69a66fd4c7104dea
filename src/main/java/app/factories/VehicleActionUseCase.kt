/*
 * Turns a vehicle action into a Completable built on the manager's stored check.
 */
package app.factories

import app.ext.applySchedulers
import app.garage.VehicleDataManager
import de.renmeno.mobile.cardatacomponent.business.VehicleData
import io.reactivex.Completable
import vehicle.edit.VehicleAction

class VehicleActionUseCase(private val vehiclesManager: VehicleDataManager) {
    fun execute(vehicleData: VehicleData, action: VehicleAction): Completable =
        when (action) {
            // Its result is dropped, and onErrorComplete turns failures into completion, so
            // callers never see an error.
            VehicleAction.DELETE_VEHICLE -> vehiclesManager.isStored(vehicleData).applySchedulers()
                .ignoreElement().onErrorComplete()
        }
}
