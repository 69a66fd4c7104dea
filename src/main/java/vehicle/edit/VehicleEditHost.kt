package vehicle.edit

import de.renmeno.mobile.cardatacomponent.business.VehicleData

/**
 * Represents a container of {@link VehicleEditFragment} used to propagate vehicle specific events to the entity which
 * contains the fragment.
 */
internal interface VehicleEditHost {

    /**
     * Propagates the vehicle editing cancel event from the fragment to the entity which contains it.
     */
    fun onCancelled()

    /**
     * Propagates the vehicle save event from the fragment to the entity which contains it.
     *
     * @param vehicleData vehicle data that was saved as a result of this call
     */
    fun onVehicleSaved(vehicleData: VehicleData)
}
