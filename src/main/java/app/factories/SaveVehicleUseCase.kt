package app.factories

import de.renmeno.mobile.cardatacomponent.business.VehicleData
import io.reactivex.Single

class SaveVehicleUseCase(
    private val updateVehicleDataUseCase: SaveVehiclesUseCase
) {
    private fun createResult(vehicle: VehicleData) = SaveVehicleResult(vehicle, wasSaved = true)

    /**
     * Invalid vehicles never reach the save call, but still produce a result, with wasSaved false,
     * as does a failed save.
     */
    fun save(vehicle: VehicleData, isValid: Boolean): Single<SaveVehicleResult> {
        return if (isValid) {
            updateVehicleDataUseCase.save(vehicle).toSingle { createResult(vehicle) }
                .onErrorReturnItem(SaveVehicleResult(vehicle, wasSaved = false))
        } else {
            Single.just(SaveVehicleResult(vehicle, wasSaved = false))
        }
    }
}
