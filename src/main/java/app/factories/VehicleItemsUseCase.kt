/*
 * Turns the manager's vehicle list, reversed, into display models that carry a formatted label,
 * the series, the type and the vehicle.
 */
package app.factories

import app.garage.PlateLabelFormatter
import app.garage.VehicleDataManager
import app.vehicle.VehicleDataState
import de.renmeno.mobile.cardatacomponent.business.VehicleData
import io.reactivex.Single

class VehicleItemsUseCase(
    private val vehiclesManager: VehicleDataManager,
    private val licensePlateAndBrandFormatter: PlateLabelFormatter
) {
    /**
     * The flag is true only at the last index, so [A, B, C] becomes C, B, A with A marked; an
     * empty list yields no models.
     */
    fun fetchVehicleItems(): Single<List<VehicleDataState.VehicleDataModel>> = vehiclesManager.getVehicles()
        .map { list: List<VehicleData> ->
            list.asReversed().mapIndexed { index: Int, vehicleData: VehicleData ->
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
