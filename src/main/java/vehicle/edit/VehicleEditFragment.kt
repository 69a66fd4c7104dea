package vehicle.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.FragmentVehicleEditBinding
import app.ext.Logger
import app.ext.argument
import app.ext.optionalArgument
import app.ext.withArguments
import app.ui.widget.setVisibleOrGone
import de.renmeno.base.BaseBindingDaggerFragment
import de.renmeno.mobile.cardatacomponent.business.VehicleData

/**
 * The fragment, which hosts the vehicle form in a child container, created from the optional vehicle data argument
 * and the onboarding flag, together with the add, edit and cancel buttons.
 */
internal class VehicleEditFragment : BaseBindingDaggerFragment<FragmentVehicleEditBinding>(), ValidatableFragment {

    private val vehicleDataFromDb by optionalArgument<VehicleData?>("ARG_VEHICLE_DATA")
    private val isOnboarding: Boolean by argument("ARG_IS_ONBOARDING")

    /**
     * Must be assigned before the view is created, since onViewCreated builds the form through it.
     */
    lateinit var vehicleFormProvider: VehicleFormProvider

    /**
     * Returns false while no form fragment is found in the child container.
     */
    override val isValid: Boolean
        get() = vehicleFormProvider.get()?.isValid ?: false

    /**
     * Saves the vehicle form, or logs a message when no form fragment is found.
     */
    fun saveVehicle() {
        // save() returns Unit, so the log runs only when no form fragment is found.
        vehicleFormProvider.get()?.save() ?: Logger.log(this, "Not saved. Fragment not found")
    }

    /**
     * Called when the user clicks on the add button.
     */
    private fun onSaveClick(v: View) = saveVehicle()

    /**
     * Called when the user clicks on the edit button.
     */
    private fun onConfirmClick(v: View) = saveVehicle()

    /**
     * Called when the user clicks on the cancel button.
     */
    private fun onCancelClick(v: View) = notifyCancelled()

    /**
     * Creates the vehicle form and observes its button states.
     */
    private fun observeValidationStates() {
        val fragment = vehicleFormProvider.createForm(vehicleDataFromDb, isOnboarding)
        // saveState drives the edit button. Observers use the view lifecycle, so they stop when
        // the view is destroyed.
        fragment.saveState.observe(viewLifecycleOwner) { state ->
            with(binding.vehicleEditButton) {
                isEnabled = state.enabled
                setVisibleOrGone(state.visible)
            }
        }
        // cancelState drives the add button, not the cancel button.
        fragment.cancelState.observe(viewLifecycleOwner) { state ->
            with(binding.vehicleAddButton) {
                isEnabled = state.enabled
                setVisibleOrGone(state.visible)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentVehicleEditBinding.inflate(inflater, container, false)
        // In onboarding mode the root is sized to its content instead of the height set in the
        // layout. Layout params are null without a container, and then nothing changes.
        if (isOnboarding) {
            binding.root.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so a recreated view asks the provider for a form again.
        observeValidationStates()

        binding.vehicleAddButton.setOnClickListener(this::onSaveClick)
        binding.vehicleEditButton.setOnClickListener(this::onConfirmClick)
        binding.vehicleEditCancelButton.setOnClickListener(this::onCancelClick)
    }

    companion object Factory {

        /**
         * Creates a new instance of this fragment.
         *
         * @param vehicleData the vehicle data to be edited, or null
         * @param isOnboarding the vehicle onboarding mode
         * @return the new instance of the fragment
         */
        fun newInstance(vehicleData: VehicleData? = null, isOnboarding: Boolean = false): VehicleEditFragment {
            // These keys must match the ones read by the argument delegates above.
            return VehicleEditFragment().withArguments(
                    "ARG_VEHICLE_DATA" to vehicleData,
                    "ARG_IS_ONBOARDING" to isOnboarding
            )
        }
    }
}
