/*
 * Shows the user's vehicles in a list backed by an activity-scoped VehicleListViewModel and lets
 * the user open, act on or add a vehicle. Each onStart asks the view model to reload, and the
 * vehicles LiveData observed in onViewCreated pushes the new list into the adapter. Row taps open
 * VehicleEditActivity and the more button opens VehicleActionsDialog. The add button either starts
 * the editor or reports the vehicle limit to the host activity.
 */
package de.renmeno.mobile.cardatacomponent.ui.vehicles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.FragmentVehiclesListBinding
import de.renmeno.base.BaseBindingDaggerFragment
import de.renmeno.mobile.cardatacomponent.business.VehicleData
import app.ext.Logger
import app.ext.lazyUnsafe
import app.garage.VehicleDataManager
import app.garage.VehicleListViewModel
import javax.inject.Inject
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import vehicle.edit.VehicleAction
import vehicle.edit.VehicleActionListener
import vehicle.edit.VehicleAdapter

class VehicleListFragment : BaseBindingDaggerFragment<FragmentVehiclesListBinding>(), VehicleActionListener {

    @Inject lateinit var analyticsTracker: VehicleDataManager
    /**
     * Scoped to the activity, so fragments of the same activity share one instance. It is created
     * on first use, which must come after attachment because requireActivity() throws before then.
     */
    private val viewModel: VehicleListViewModel by lazyUnsafe {
        ViewModelProvider(requireActivity(), vmFactory).get(VehicleListViewModel::class.java)
    }
    private var actionDialog: VehicleActionsDialog? = null

    /**
     * The first lambda handles a tap on a row and opens the editor for that vehicle; the second
     * handles the row's more button.
     */
    private val adapter: VehicleAdapter by lazy {
        VehicleAdapter(
            { vehicle: VehicleData -> VehicleEditActivity.start(requireContext(), vehicle) },
            ::onMoreClicked
        )
    }

    private var stopSubscriptions: Disposable = Disposables.disposed()
    private var destroySubscriptions: Disposable = Disposables.disposed()

    internal fun onMoreClicked(vehicleData: VehicleData) {
        Logger.log(this, "onMoreClicked")
        // Shown through childFragmentManager, so the dialog belongs to this fragment rather than
        // to the activity.
        VehicleActionsDialog.newInstance(vehicleData)
            .show(childFragmentManager, "VEHICLE_ACTION_DIALOG_FRAGMENT")
    }

    /**
     * Host activities implement this to react when the add button is pressed with the list full;
     * an activity that does not implement it is not told.
     */
    interface VehicleLimitListener {
        fun onVehicleLimitReached()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, state: Bundle?
    ) = super.onCreateView(inflater, container, state).let {
        // The view returned by super is discarded; the root returned here comes from this binding.
        _binding = FragmentVehiclesListBinding.inflate(inflater, container, false)
        binding.root
    }

    override fun onDestroyView() {
        destroySubscriptions.dispose()
        stopSubscriptions.dispose()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Reloads each time the fragment starts; the result arrives through viewModel.vehicles
        // rather than being returned here.
        refreshVehicles()
    }

    override fun onStop() {
        stopSubscriptions.dispose()
        actionDialog?.dismissAllowingStateLoss()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fab.setOnClickListener(::onAddButtonClick)
        binding.recyclerView.run {
            adapter = this@VehicleListFragment.adapter
            layoutManager = LinearLayoutManager(activity)
        }
        // Bound to viewLifecycleOwner, so the observer goes away with the view and is added again
        // on the next onViewCreated.
        viewModel.vehicles.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
    }

    override fun onAction(vehicleAction: VehicleAction, vehicleData: VehicleData?) {
        // A null vehicle is ignored and the view model is not called.
        vehicleData?.let { viewModel.onVehicleAction(it, vehicleAction) }
    }

    private fun onAddButtonClick(view: View) {
        // Counts the rows currently shown, not stored vehicles: with 9 rows the editor opens, and
        // with 10 or more the limit path runs.
        val limitReached = adapter.itemCount >= 10
        if (limitReached) {
            (activity as? VehicleLimitListener)?.onVehicleLimitReached()
        } else {
            activity?.let { VehicleEditActivity.start(it) }
        }
    }

    private fun refreshVehicles() {
        viewModel.loadVehicles()
    }

    companion object
}
