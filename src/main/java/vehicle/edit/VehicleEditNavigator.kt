package vehicle.edit

import de.renmeno.mobile.cardatacomponent.business.VehicleData
import de.renmeno.mobile.cardatacomponent.ui.vehicles.VehicleEditActivity
import de.renmeno.mobile.galmenia.R.id as IdRes

/**
 * Opens and looks up the vehicle edit fragment in the content container of the activity.
 *
 * @param vehicleEditActivity The vehicle edit activity
 */
internal class VehicleEditNavigator(private val vehicleEditActivity: VehicleEditActivity) {

    /**
     * Opens the activity content view with the vehicle edit fragment.
     */
    fun openEditor(vehicleData: VehicleData?) {
        // isOnboarding keeps its default of false. replace removes any fragment already in the
        // container.
        val fragment = VehicleEditFragment.newInstance(vehicleData)
        // commit() runs later, so getCurrentEditor may not find this fragment right away.
        vehicleEditActivity.supportFragmentManager.beginTransaction()
                .replace(IdRes.uiFragmentContainer, fragment)
                .commit()
    }

    /**
     * Gets the currently active fragment used for editing vehicle.
     *
     * @return {@link VehicleEditFragment}, if such is displayed, or null otherwise
     */
    fun getCurrentEditor(): ValidatableFragment? =
            (vehicleEditActivity.supportFragmentManager.findFragmentById(IdRes.uiFragmentContainer) as? VehicleEditFragment)
}
