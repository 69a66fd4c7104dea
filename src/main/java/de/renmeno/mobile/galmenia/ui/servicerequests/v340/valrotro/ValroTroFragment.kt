/*
 * Asks whether the user owns the vehicle. Either choice records the answer in the shared service
 * request view model and then moves on to damage type selection. Both view models must be assigned
 * before the view is created. onCreateView inflates the binding, sets up the toolbar and binds the
 * two choice items; onDestroyView releases the binding.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests.v340.valrotro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import app.binding.ValroTroBinding
import breakdown2.CheckBreakdownBaseFragment
import de.renmeno.mobile.galmenia.R
import galmenia.flow.ServiceRequestViewModel
import app.ext.appCompatActivity
import valrotro.ValroTroViewModel

internal class ValroTroFragment : CheckBreakdownBaseFragment() {
    lateinit var viewModel: ValroTroViewModel

    lateinit var serviceRequestViewModel: ServiceRequestViewModel

    private var _binding: ValroTroBinding? = null

    /**
     * Throws IllegalStateException if read before onCreateView or after onDestroyView, so use it
     * only while the view exists.
     */
    private val binding: ValroTroBinding
        get() = checkNotNull(_binding)

    private fun navigateOnOwnership(isVehicleOwner: Boolean) {
        // Stored before navigating so that the next screen can read the answer from the shared
        // view model.
        serviceRequestViewModel.iAmVehicleOwner = isVehicleOwner
        val directions = ValroTroDirections.toDamageTypeSelection()
        NavHostFragment.findNavController(this).navigate(directions)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        _binding = ValroTroBinding.inflate(inflater, container, false)

        val activity = appCompatActivity()
        activity?.apply {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.also {
                it.setDisplayHomeAsUpEnabled(true)
                it.setTitle(R.string.galmenia_vehicle_ownership_title)
            }
        }

        setupItems()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the binding so that the fragment, which can outlive its view, does not keep the
        // destroyed view hierarchy.
        _binding = null
    }

    private fun setupItems() {
        bindItem(binding.itemIsOwner, viewModel.myVehicleOption, ::handleIsOwner)
        bindItem(binding.itemIsNotOwner, viewModel.notMyVehicleOption, ::handleIsNotOwner)
    }

    private fun handleIsOwner() = navigateOnOwnership(true)

    private fun handleIsNotOwner() = navigateOnOwnership(false)
}
