package vehicle.edit

import de.renmeno.mobile.cardatacomponent.business.VehicleData

/**
 * Listener for an action chosen for a vehicle.
 */
internal interface VehicleActionListener {
    /**
     * Called when an action was chosen for a vehicle.
     *
     * @param action the chosen action
     * @param vehicle {@link VehicleData} the action applies to
     */
    fun onAction(action: VehicleAction, vehicle: VehicleData?)
}
