package de.renmeno.mobile.galmenia.ui.vehicle

import de.renmeno.mobile.cardatacomponent.business.VehicleData
import de.renmeno.mobile.cardatacomponent.ui.vehicles.VehicleListConfirmActivity

/**
 * Special subclass of [VehicleListConfirmActivity] that hands the picked vehicle to the
 * active router, if there is one.
 */
class PannenVehicleListConfirmActivity : VehicleListConfirmActivity() {
    override fun returnPickedVehicle(vehicleData: VehicleData) {

        // also returns the router, so the super fallback runs only when no router is active.
        router()?.also { router ->
            router.putExtras("EXTRA_VEHICLE_DATA" to vehicleData)
            router.continueFlow(this)
        }
            ?: super.returnPickedVehicle(vehicleData)
    }
}
