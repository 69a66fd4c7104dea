package app.factories

import app.garage.PlateLabelFormatter
import app.garage.VehicleDataManager
import app.vehicle.VehicleDataState
import de.renmeno.mobile.cardatacomponent.business.VehicleData
import hj.u_2

class VehicleItemsUseCase(
    private val vehiclesManager: VehicleDataManager,
    private val licensePlateAndBrandFormatter: PlateLabelFormatter
) {
    /**
     * The third argument is true only for the item at list.lastIndex; series comes straight from
     * garageVehicle and may be null.
     */
    fun fetchVehicleItems(): u_2<List<VehicleDataState.VehicleDataModel>> = vehiclesManager.getVehicles()
        .q { list: List<VehicleData> ->
            lk.r_2.Q(list).mapIndexed { index: Int, vehicleData: VehicleData ->
                VehicleDataState.VehicleDataModel(
                    licensePlateAndBrandFormatter.formatLabel(vehicleData.garageVehicle),
                    vehicleData.garageVehicle?.series,
                    index == list.lastIndex,
                    vehicleData.vehicleType,
                    vehicleData
                )
            }
        }
}
