package vehicle.edit

import de.renmeno.mobile.cardatacomponent.business.VehicleData

/**
 * Represents a provider for the {@link VehicleFormView} shown inside {@link VehicleEditFragment}.
 */
internal interface VehicleFormProvider {
    /**
     * Creates the vehicle form fragment, adds it to the VehicleEditFragment childFragmentManager and returns it (as {@link VehicleFormView}).
     * @param vehicleDataFromDb - A vehicle data of the vehicle from the vehicle database.
     * @param isOnboarding - the vehicle onboarding mode
     * @return - {@link VehicleFormView} This is a fragment, but we return it like that to expose expected interface only
     */
    fun createForm(vehicleDataFromDb: VehicleData?, isOnboarding: Boolean): VehicleFormView

    /**
     * Returns the vehicle form fragment which was retrieved from VehicleEditFragment childFragmentManager (cast to {@link VehicleFormView}).
     * @return - {@link VehicleFormView} This is a fragment, but we return it like that to expose expected interface only
     */
    fun get(): VehicleFormView?
}
