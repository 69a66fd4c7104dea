/*
 * Checks whether a vehicle is stored, using the scheduler helper, and drops the result; unlike the
 * action use case, errors reach the caller.
 */
package app.factories

import app.ext.applySchedulers
import app.garage.VehicleDataManager
import de.renmeno.mobile.cardatacomponent.business.VehicleData
import io.reactivex.Completable

class VehicleUpdateUseCase(private val vehiclesManager: VehicleDataManager) {

    fun execute(vehicleData: VehicleData) : Completable =  vehiclesManager.isStored(vehicleData).applySchedulers().ignoreElement()
}
