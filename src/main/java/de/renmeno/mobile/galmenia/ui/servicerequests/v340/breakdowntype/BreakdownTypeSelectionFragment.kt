/*
 * Lets the user choose between breakdown assistance and reporting an accident, sets up the
 * activity toolbar and navigates on the choice. The view binding exists only between onCreateView
 * and onDestroyView. viewModel supplies the two item types, and serviceRequestViewModel records
 * the accident choice.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests.v340.breakdowntype

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import breakdown.BreakdownViewModel
import app.binding.BreakdownTypeBinding
import de.renmeno.mobile.galmenia.R
import app.ext.appCompatActivity
import app.channel2.DamageCategory as ServiceType
import breakdown2.CheckBreakdownBaseFragment
import galmenia.flow.ServiceRequestViewModel

class BreakdownTypeSelectionFragment : CheckBreakdownBaseFragment() {

    /**
     * Both view models are read in onCreateView, so they must be assigned before the view is
     * created, or access throws.
     */
    lateinit var viewModel: BreakdownViewModel
    lateinit var serviceRequestViewModel: ServiceRequestViewModel

    private var _binding: BreakdownTypeBinding? = null
    private val binding get() = _binding!!

    private fun handleAccidentRequest() {
        // Only the accident path stores a request type; choosing assistance leaves requestType
        // unchanged and goes to vehicle type selection.
        serviceRequestViewModel.requestType = ServiceType.ACCIDENT.toString()
        findNavController().navigate(BreakdownTypeSelectionDirections.toUserVehicleDataAction())
    }

    private fun handleBreakdownAssistanceRequest() {
        findNavController().navigate(BreakdownTypeSelectionDirections.toVehicleTypeSelectionAction())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = BreakdownTypeBinding.inflate(inflater, container, false)

        // Initialize toolbar inside this fragment.
        appCompatActivity()?.run {
            // Makes this fragment's own toolbar the activity's action bar, with an up arrow and
            // the chooser title.
            setSupportActionBar(binding.toolbar)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setTitle(R.string.galmenia_service_request_breakdown_type_choose)
            }
        }

        bindItem(
            binding.itemBreakdownAssistance,
            viewModel.assistanceType,
            ::handleBreakdownAssistanceRequest
        )
        bindItem(
            binding.itemAccident,
            viewModel.accidentType,
            ::handleAccidentRequest
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference keeps the destroyed view hierarchy from being held; binding
        // throws if it is read after this.
        _binding = null
    }
}
