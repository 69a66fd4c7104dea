package vehicle.edit

import androidx.fragment.app.Fragment
import de.renmeno.mobile.cardatacomponent.business.VehicleData

/**
 * Cancels the vehicle edit operation by propagating the event to the activity, if it is a {@link VehicleEditHost}.
 */
internal fun Fragment.notifyCancelled() {
    (activity as? VehicleEditHost)?.onCancelled()
}

/**
 * Propagates the vehicle saved event to the activity, if it is a {@link VehicleEditHost}.
 *
 * @param vehicleData vehicle data which was saved
 */
internal fun Fragment.notifyVehicleSaved(vehicleData: VehicleData) {
    (activity as? VehicleEditHost)?.onVehicleSaved(vehicleData)
}
