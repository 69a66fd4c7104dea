/*
 * Wraps the vehicle models as list states and appends a trailing Empty entry.
 */
package app.factories

import app.vehicle.VehicleDataState
import io.reactivex.Single

class VehicleListUseCase(
    private val fetchVehicleListUseCase: VehicleItemsUseCase,
){

    fun fetchVehicleList() : Single<List<VehicleDataState>> = fetchVehicleListUseCase.fetchVehicleItems().map {
        VehicleGroupMapper(it)
    }

    private object VehicleGroupMapper : (List<VehicleDataState.VehicleDataModel>) -> List<VehicleDataState> {
        override fun invoke(vehicleItems: List<VehicleDataState.VehicleDataModel>): List<VehicleDataState> {
            // Empty always goes last, so an empty model list still yields one entry, [Empty].
            val vehicleList = vehicleItems + VehicleDataState.Empty
            return vehicleList
        }
    }
}
