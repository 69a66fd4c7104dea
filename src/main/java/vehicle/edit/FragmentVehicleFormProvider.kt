package vehicle.edit

import app.ext.getOrAddChildFragment
import de.renmeno.mobile.galmenia.R.id as IdRes
import de.renmeno.mobile.cardatacomponent.business.VehicleData

/**
 * Implementation of a {@link VehicleFormProvider}, which relies on {@link VehicleEditFragment}, to provide access to a child-fragment
 * containing the editable vehicle form, of type {@link VehicleEditFragment2}.
 */
internal class FragmentVehicleFormProvider(private val vehicleEditFragment: VehicleEditFragment) : VehicleFormProvider {

    override fun createForm(vehicleDataFromDb: VehicleData?, isOnboarding: Boolean): VehicleFormView {

        val vehicleFormFragment = VehicleEditFragment2.newInstance(vehicleDataFromDb, isOnboarding)
        val fragmentManager = vehicleEditFragment.childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // If the container already holds a form fragment, this method returns that instance;
        // otherwise it returns the newly created one.
        vehicleEditFragment.getOrAddChildFragment(transaction, IdRes.uiVehicleEditContainer) {
            vehicleFormFragment
        }
        // commit() runs later, so get() can return null until the transaction has executed.
        transaction.commit()

        return fragmentManager.findFragmentById(IdRes.uiVehicleEditContainer) as? VehicleFormView ?: vehicleFormFragment
    }

    override fun get(): VehicleFormView? {
        val form = vehicleEditFragment.childFragmentManager.findFragmentById(IdRes.uiVehicleEditContainer)
        // Returns null when the container is empty or holds a fragment that is not a
        // VehicleFormView.
        return form as? VehicleFormView
    }
}
