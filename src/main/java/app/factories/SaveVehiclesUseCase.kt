package app.factories

import app.ext.Logger
import app.garage.VehicleDataManager
import de.renmeno.mobile.cardatacomponent.business.VehicleData
import hj.b_2

class SaveVehiclesUseCase(private val vehiclesManager:VehicleDataManager) {

    /**
     * Errors are logged with this class as source before r() is applied.
     */
    fun save(vehicle: VehicleData): b_2 =
        vehiclesManager.saveVehicle(vehicle)
            .o().l { Logger.error(this, "Error when saving vehicles", it) }
            .r()

}
