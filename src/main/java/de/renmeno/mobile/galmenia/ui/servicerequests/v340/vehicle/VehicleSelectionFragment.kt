package de.renmeno.mobile.galmenia.ui.servicerequests.v340.vehicle

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MenuProvider
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import breakdown2.CheckBreakdownBaseFragment
import app.binding.VehicleRequestBinding
import de.renmeno.mobile.cardatacomponent.business.VehicleData
import de.renmeno.mobile.cardatacomponent.ui.vehicles.VehicleEditActivity
import de.renmeno.mobile.galmenia.R
import app.update.dialog.DialogListener
import app.ui.widget.setVisibleOrGoneAnimated
import app.ext.appCompatActivity
import vehicle.edit.MaxVehiclesInfoBox
import galmenia.flow.ServiceRequestViewModel
import app.vehiclefragment.VehicleListAdapter as VehicleAdapter
import app.vehiclefragment.VehicleListViewModel
import app.vehiclefragment.VehicleMenuProvider

/**
 * This fragment shows the list of vehicles.
 *
 * The user can select a vehicle from the list and continue the service request.
 */
class VehicleSelectionFragment : CheckBreakdownBaseFragment(),
    DialogListener,
    NoVehiclesDialogFragment.NoVehiclesDialogListener {

    /**
     * Must be assigned before onViewCreated, because observeViewModel and loadVehicles read it
     * there.
     */
    internal lateinit var viewModel: VehicleListViewModel

    /**
     * Must be assigned before any list item, dialog or onContinue triggers navigateToNext.
     */
    lateinit var serviceRequestViewModel: ServiceRequestViewModel

    private var maxVehiclesDialog: MaxVehiclesInfoBox? = null
    private var _binding: VehicleRequestBinding? = null

    // MenuProvider to handle toolbar menu item
    private val menuProvider: MenuProvider by lazy {
        VehicleMenuProvider(onAddVehicle = { openAddVehicle() })
    }

    // Launcher to get a new vehicle from the edit vehicle screen and pick it as currently selected vehicle.
    private val pickVehicleLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Both result.data and the extra may be missing, so addVehicle can receive
                // null.
                val vehicle = result.data?.getParcelableExtra<VehicleData>("EXTRA_PICKED_VEHICLE")
                viewModel.addVehicle(vehicle)
            }
        }

    /**
     * Adapter to show the list of vehicles.
     */
    private val adapter: VehicleAdapter by lazy {
        VehicleAdapter({ binding, serviceRequestType, vehicleData ->
            bindItem(binding, serviceRequestType) {
                // Stored before navigating so the next screen's state already holds the chosen
                // vehicle.
                serviceRequestViewModel.storeVehicleAndBicycle(vehicleData)
                navigateToNext()
            }
        }, { binding, serviceType ->
            bindItem(binding, serviceType) { showNoVehiclesDialog() }
        }, { binding, serviceType ->
            bindItem(binding, serviceType) { openAddVehicle() }
        })
    }

    private fun navigateToNext() {
        if (serviceRequestViewModel.isAccidentLocationValid()) {
            findNavController().navigate(VehicleSelectionDirections.toDamageTypeSelection())
        } else {
            findNavController().navigate(VehicleSelectionDirections.toValroTro())
        }
    }

    /**
     * Valid only between onCreateView and onDestroyView; any other access throws a
     * NullPointerException.
     */
    val binding: VehicleRequestBinding get() = _binding!!

    private fun setupRecyclerView() {
        binding.vehicleRecyclerview.layoutManager = LinearLayoutManager(requireContext())
        binding.vehicleRecyclerview.adapter = adapter
    }

    // Start the VehicleEditActivity to add a new vehicle, unless the maximum number of vehicles is reached.
    private fun openAddVehicle() {
        // A count of 10 or more shows the info box instead of opening the edit screen.
        if (viewModel.vehicleCount() >= 10) {
            // The tag lookup keeps repeated taps from stacking a second info box.
            if (childFragmentManager.findFragmentByTag("MAX_VEHICLES_DIALOG") == null) {
                maxVehiclesDialog = MaxVehiclesInfoBox()
                maxVehiclesDialog?.show(childFragmentManager, "MAX_VEHICLES_DIALOG")
            }
        } else {
            val intent = Intent(context, VehicleEditActivity::class.java)
            pickVehicleLauncher.launch(intent)
        }
    }

    private fun loadVehicles() {
        viewModel.loadVehicles()
    }

    private fun setNoVehicleViewsVisible(visible: Boolean) {
        // Show or hide the views shown when no vehicle is found.
        with(binding) {
            noVehicleTitle.setVisibleOrGoneAnimated(visible)
            noVehicleSubTitle.setVisibleOrGoneAnimated(visible)
        }
    }

    // Observe the ViewModel for changes in the vehicle list.
    private fun observeViewModel() = with(viewModel) {
        // Observing with viewLifecycleOwner stops updates at onDestroyView, before the binding is
        // cleared.
        items.observe(viewLifecycleOwner) { vehicles -> adapter.submitList(vehicles) }

        hasVehicles.observe(viewLifecycleOwner) { hasVehicles ->
            // Show hint button to add new vehicle only if we have vehicles.
            requireActivity().removeMenuProvider(menuProvider)
            if (hasVehicles) requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)

            // Show no vehicle view if no vehicles are found
            setNoVehicleViewsVisible(hasVehicles.not())
        }
    }

    private fun showNoVehiclesDialog() {
        NoVehiclesDialogFragment().show(childFragmentManager, null)
    }

    ///
    /// NoVehiclesDialogFragment.NoVehiclesDialogListener
    ///

    override fun onContinue() {
        // Storing null means the request continues without a vehicle.
        serviceRequestViewModel.storeVehicleAndBicycle(null)
        navigateToNext()
    }

    ///
    /// DialogListener
    ///

    override fun onNegativeClick(dialog: DialogFragment) = Unit

    /// Dismisses the MaxVehiclesInfoBox dialog when it reports a positive click.
    override fun onPositiveClick(dialog: DialogFragment) {
        // Other dialog types are ignored. The stored instance is dismissed, not the passed dialog.
        when (dialog) {
            is MaxVehiclesInfoBox -> maxVehiclesDialog?.dismissAllowingStateLoss()
        }
    }

    ///
    /// Fragment
    ///

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view from super is discarded in favour of the binding root.
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = VehicleRequestBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after its view is destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If no AppCompatActivity is found, the toolbar setup is skipped.
        appCompatActivity()?.apply {
            // Handle toolbar setup
            setSupportActionBar(binding.toolbar)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setTitle(R.string.galmenia_vehicles_list_screen_title)
            }
        }

        setupRecyclerView()
        observeViewModel()

        // Loading after observers are attached lets the first emission reach the adapter.
        loadVehicles()
    }

    companion object
}
