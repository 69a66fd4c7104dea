package app.factories

import de.renmeno.mobile.cardatacomponent.business.VehicleData
import hj.u_2

class SaveVehicleUseCase(
    private val updateVehicleDataUseCase: SaveVehiclesUseCase
) {
    private fun createResult(vehicle: VehicleData) = SaveVehicleResult(vehicle, wasSaved = true)

    /**
     * Invalid vehicles never reach the save call, but still produce a result, with wasSaved false.
     */
    fun save(vehicle: VehicleData, isValid: Boolean): u_2<SaveVehicleResult> {
        return if (isValid) {
            updateVehicleDataUseCase.save(vehicle).D { createResult(vehicle) }
        } else {
            u_2.p(SaveVehicleResult(vehicle, wasSaved = false))
        }
    }
}
