/*
 * Lets the user pick a motorcycle or a bicycle. Choosing motorcycle goes straight to vehicle
 * selection. Choosing bicycle first shows an info dialog. The public selectBicycle is what records
 * the bicycle category in the shared service request view model and navigates to bicycle type
 * selection. The binding exists only between onCreateView and onDestroyView, and both view models
 * must be assigned before the view is created.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests.v340.vehicletype

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import app.binding.VehicleTypeBinding
import app.channel2.DamageCategory
import breakdown2.CheckBreakdownBaseFragment
import de.renmeno.mobile.galmenia.R
import galmenia.flow.ServiceRequestViewModel
import ui.bicycletype.BicycleInfoDialogFragment
import app.ext.appCompatActivity
import vehicletype.VehicleTypeViewModel

class VehicleTypeSelectionFragment : CheckBreakdownBaseFragment() {
    lateinit var viewModel: VehicleTypeViewModel

    lateinit var serviceRequestViewModel: ServiceRequestViewModel

    private var _binding: VehicleTypeBinding? = null

    private val binding: VehicleTypeBinding
        get() = checkNotNull(_binding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = VehicleTypeBinding.inflate(inflater, container, false)

        val activity = appCompatActivity()
        activity?.apply {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.also {
                it.setDisplayHomeAsUpEnabled(true)
                it.setTitle(R.string.galmenia_service_request_vehicle_type_choose)
            }
        }

        bindItem(binding.itemTypeMotorcycle, viewModel.motorcycleOption, ::handleMotorCycleRequest)
        bindItem(binding.itemTypeBike, viewModel.bikeOption, ::handleBikeRequest)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun handleMotorCycleRequest() {
        NavHostFragment.findNavController(this).navigate(VehicleTypeSelectionDirections.toVehicleSelection())
    }

    private fun handleBikeRequest() {
        val dialogFragment = BicycleInfoDialogFragment()
        // Shown on the child fragment manager, which ties the dialog to this fragment. The tag
        // names the dialog within that manager.
        dialogFragment.show(childFragmentManager, "BicycleHintDialogFragment")
    }

    /**
     * Public so that code outside this class can complete the bicycle path. The category is stored
     * before navigating so that the next screen sees it.
     */
    fun selectBicycle() {
        serviceRequestViewModel.requestType = DamageCategory.BICYCLE.toString()
        val directions = VehicleTypeSelectionDirections.toBicycleTypeSelection()
        NavHostFragment.findNavController(this).navigate(directions)
    }
}
