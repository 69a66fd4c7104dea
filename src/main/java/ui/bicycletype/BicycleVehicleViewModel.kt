/*
 * Finishes the bicycle entry by using the free-text description as the license plate. submit needs
 * a bicycle already chosen in the shared request state and otherwise throws. It stores updated
 * vehicle data and a copy of that bicycle carrying the description.
 */
package ui.bicycletype

import androidx.lifecycle.ViewModel

import galmenia.requests.VehicleDataUpdater

import galmenia.flow.ServiceRequestViewModel

class BicycleVehicleViewModel(
    private val serviceRequestViewModel: ServiceRequestViewModel,
    private val createBicycleVehicleUseCase: VehicleDataUpdater
) : ViewModel() {

    /**
     * Sent as it stands, so an empty description becomes an empty plate.
     */
    var description: String = ""

    fun submit() {
        val bicycle = serviceRequestViewModel.userSelectedUsersBicycle
            ?: throw IllegalStateException("User should have selected the bicycle type previously in the flow")

        val vehicleData = createBicycleVehicleUseCase.updateVehicleData(
            seedVehicleData = serviceRequestViewModel.vehicleData,
            licensePlate = description,
            type = bicycle.bicycleType
        )
        serviceRequestViewModel.storeVehicleAndBicycle(vehicleData, bicycle.copy(licensePlate = description))
    }
}
