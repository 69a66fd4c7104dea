package vehicle.edit

import app.tracking.AnalyticsFacade
import de.renmeno.mobile.cardatacomponent.business.VehicleData

/**
 * Defines an object for Analytics tracking actions in Vehicles Component.
 */
internal object VehicleTracker {
    /**
     *  Triggers a tracking call when vehicle data is given.
     */
    fun trackVehicleEdit(vehicleData: VehicleData?) {
        // Only non-null data leads to a tracking call; the block passed to track is empty.
        if (vehicleData != null) {
            AnalyticsFacade.track { }
        }
    }
}
