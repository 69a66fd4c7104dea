package app.factories

import app.vehicle.VehicleDataState
import hj.u_2

class VehicleListUseCase(
    private val fetchVehicleListUseCase: VehicleItemsUseCase,
){

    fun fetchVehicleList() : u_2<List<VehicleDataState>> = fetchVehicleListUseCase.fetchVehicleItems().q {
        VehicleGroupMapper(it)
    }

    private object VehicleGroupMapper : (List<VehicleDataState.VehicleDataModel>) -> List<VehicleDataState> {
        override fun invoke(vehicleItems: List<VehicleDataState.VehicleDataModel>): List<VehicleDataState> {
            // Empty is always appended, so the result has at least one entry even with no stored
            // vehicles.
            val vehicleList = vehicleItems + VehicleDataState.Empty
            return vehicleList
        }
    }
}
