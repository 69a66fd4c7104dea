/*
 * Lets the user pick the vehicle for a new request. VehiclePickerViewModel drives the screen:
 * LiveData supplies the list state and the continue button's enabled state, and observables signal
 * when to continue or to open the picker dialog. The row binders report radio changes back to that
 * view model. When it emits a vehicle, the fragment stores it in NewRequestViewModel and navigates
 * to the destination the picker chooses. Choosing no vehicle through the dialog takes the same
 * path with null. Adding a vehicle opens VehicleEditActivity, whose result goes back to the picker
 * view model.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests.newflow

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import common.android.ui.BindingFragment
import common.android.util.extensions.addTo
import de.renmeno.coreui.dialog.NoVehicleListener
import de.renmeno.coreui.setVisibleOrGone
import de.renmeno.mobile.cardatacomponent.business.VehicleData
import de.renmeno.mobile.cardatacomponent.databinding.LiVehicleAddBinding
import de.renmeno.mobile.cardatacomponent.domain.VehicleType
import de.renmeno.mobile.cardatacomponent.ui.vehicles.MaxVehiclesDialog
import de.renmeno.mobile.cardatacomponent.ui.vehicles.VehicleEditActivity
import de.renmeno.mobile.pannenhilfecomponent.R
import de.renmeno.mobile.pannenhilfecomponent.databinding.FragmentVehiclesPickerBinding
import de.renmeno.mobile.pannenhilfecomponent.databinding.LiNoVehicleBinding
import de.renmeno.mobile.pannenhilfecomponent.databinding.LiVehicleRadioBinding
import de.renmeno.utils.adapter.BindingFactory
import de.renmeno.utils.adapter.TypedViewHolderAdapter
import k.a.a0.b

class VehiclePickerFragment : BindingFragment<FragmentVehiclesPickerBinding>(R.layout.fragment_vehicles_picker), NoVehicleListener,
    VehiclePickerDialog.Listener {

    /**
     * Both view models are lateinit and must be assigned before onViewCreated and onStart run,
     * because both methods read them at once.
     */
    lateinit var newRequestViewModel: NewRequestViewModel
    lateinit var vehiclePickerViewModel: VehiclePickerViewModel
    /**
     * Holds the limit dialog that was last shown, so onPickerDialogDismissed can close it.
     */
    private var maxVehiclesDialog: MaxVehiclesDialog? = null
    private val disposables = b()
    /**
     * The adapter is built on first access, which happens in onViewCreated. Each factory maps one
     * list item class to its layout and row binder, and Placeholder items get their holder from
     * NoVehicleHolderFactory. The binders keep this fragment to reach its view model and the
     * editor.
     */
    private val adapterLazy = lazy {
        TypedViewHolderAdapter.Builder<Any>().apply {
            addFactory(
                BindingFactory(
                    VehicleListItem.Selectable.Vehicle::class,
                    LiVehicleRadioBinding::class,
                    VehicleRowBinder(this@VehiclePickerFragment)::bind,
                    R.layout.li_vehicle_radio,
                )
            )
            addFactory(
                BindingFactory(
                    VehicleListItem.Selectable.NoVehicle::class,
                    LiNoVehicleBinding::class,
                    NoVehicleRowBinder(this@VehiclePickerFragment)::bind,
                    R.layout.li_no_vehicle,
                )
            )
            addFactory(
                BindingFactory(
                    VehicleListItem.AddVehicle::class,
                    LiVehicleAddBinding::class,
                    AddVehicleRowBinder(this@VehiclePickerFragment)::bind,
                    R.layout.li_vehicle_add,
                )
            )
            addFactory(NoVehicleHolderFactory(VehicleListItem.Placeholder::class.java))
        }.build()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.let {
            it.setSupportActionBar(binding.toolbar)
            it.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            it.supportActionBar!!.setTitle(R.string.galmenia_vehicles_list_screen_title)
        }

        setupClickListeners()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The continue and no-vehicle events arrive through subscriptions added to disposables.
        // The button state and list contents come through LiveData tied to the view lifecycle.
        vehiclePickerViewModel.continueFlowObservable.subscribe { onVehicleSelected(it) }.addTo(disposables)
        vehiclePickerViewModel.openNoVehicleDialogObservable.subscribe { onNoVehicleDialogRequested() }.addTo(disposables)
        vehiclePickerViewModel.continueEnabled.observe(viewLifecycleOwner) { onContinueEnabledChanged(it) }
        vehiclePickerViewModel.vehicleListState.observe(viewLifecycleOwner) { onVehicleListStateChanged(it) }
    }

    private fun navigateToNext() {
        // The picker view model chooses the destination from the state of the request view model.
        findNavController().navigate(vehiclePickerViewModel.navigationFor(newRequestViewModel))
    }

    override fun onDestroyView() {
        disposables.d()
        super.onDestroyView()
    }

    /**
     * Called through NoVehicleListener: the request goes on with no vehicle stored.
     */
    override fun onNoVehicleSelected() {
        newRequestViewModel.setVehicle(null)
        navigateToNext()
    }

    private fun setupClickListeners() {
        binding.continueButton.setOnClickListener { onContinueClicked() }
        binding.openPickerButton.setOnClickListener { onOpenPickerDialogClicked() }
        binding.addVehicleButton.setOnClickListener { onAddVehicleClicked() }
    }

    private val adapter: TypedViewHolderAdapter<Any> get() = adapterLazy.value

    override fun onStart() {
        super.onStart()
        // This runs on every start, including the return from the vehicle editor, so the picker's
        // selection is reset to the vehicle already stored in the request.
        selectVehicle(newRequestViewModel.vehicle)
    }

    /**
     * The add button passes the default index 0, so it always opens the editor. The add row passes
     * the adapter's item count: with 12 or more items, for example 12 > 11, it shows the limit
     * dialog instead.
     */
    @Suppress("DEPRECATION")
    private fun openVehicleEditor(dataIndex: Int = 0) {
        // past the allowed number of vehicles the limit dialog is shown instead of the editor
        if (dataIndex > 11) {
            // The tag lookup stops repeated taps from stacking a second limit dialog while one is
            // already attached.
            if (childFragmentManager.findFragmentByTag(MAX_VEHICLES_DIALOG_TAG) == null) {
                maxVehiclesDialog = MaxVehiclesDialog()
                maxVehiclesDialog?.show(childFragmentManager, MAX_VEHICLES_DIALOG_TAG)
            }
        } else {
            val intent = Intent(context, VehicleEditActivity::class.java)
            // The result comes back in onActivityResult under request code
            // DEFAULT_OPEN_VEHICLE_EDIT.
            startActivityForResult(intent, DEFAULT_OPEN_VEHICLE_EDIT)
        }
    }

    override fun onPickerDialogDismissed(dialog: DialogFragment?) {
        // Only the limit dialog is closed here, and any other dismissed dialog is ignored.
        if (dialog is MaxVehiclesDialog) {
            maxVehiclesDialog?.dismiss()
        }
    }

    override fun onVehicleDialogDismissed(dialog: DialogFragment?) {
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result from the editor is handled, so a cancelled result or another
        // request code leaves the list alone. A missing intent or extra passes null to the view
        // model.
        if (requestCode == DEFAULT_OPEN_VEHICLE_EDIT && resultCode == Activity.RESULT_OK) {
            @Suppress("DEPRECATION")
            val vehicleData = data?.getParcelableExtra<VehicleData>("EXTRA_PICKED_VEHICLE")
            vehiclePickerViewModel.onVehicleEdited(vehicleData)
        }
    }

    private fun selectVehicle(vehicle: VehicleData?) {
        vehiclePickerViewModel.selectVehicle(vehicle)
    }

    fun getSelectedVehicle(): VehicleData? = vehiclePickerViewModel.selectedVehicle

    private fun onOpenPickerDialogClicked() {
        VehiclePickerDialog().show(childFragmentManager, null)
    }

    private fun onContinueClicked() {
        // No navigation starts here. It happens in onVehicleSelected once continueFlowObservable
        // emits.
        vehiclePickerViewModel.confirmSelection()
    }

    private fun onAddVehicleClicked() {
        openVehicleEditor()
    }

    private fun onVehicleSelected(vehicle: VehicleListItem.Selectable.Vehicle) {
        // The chosen vehicle's data is stored in the request before moving on.
        newRequestViewModel.setVehicle(vehicle.vehicle)
        navigateToNext()
    }

    private fun onNoVehicleDialogRequested() {
        VehiclePickerDialog().show(childFragmentManager, null)
    }

    private fun onContinueEnabledChanged(enabled: Boolean) {
        binding.continueButton.isEnabled = enabled
    }

    private fun onVehicleListStateChanged(vehicleListState: VehicleListState) {
        // Empty hides the list and shows the no-vehicle layout, and it leaves the adapter's
        // previous items in place.
        when (vehicleListState) {
            is VehicleListState.Loaded -> {
                showVehicleList(true)
                adapter.items = vehicleListState.items
            }
            VehicleListState.Empty -> showVehicleList(false)
        }
    }

    internal fun iconResourceFor(type: VehicleType?): Int {
        // Motorcycles get the motorbike icon, and any other type, including null, falls back to
        // the car icon.
        return when (type) {
            VehicleType.Motorcycle -> R.drawable.ic_motorbike_black_secondary
            else -> R.drawable.ic_car_black_secondary
        }
    }

    private fun showVehicleList(isVisible: Boolean) {
        binding.vehiclePickerLayout.setVisibleOrGone(isVisible)
        binding.noVehicleLayout.setVisibleOrGone(isVisible.not())
    }

    /**
     * These helpers let the row binders reach the private adapter and openVehicleEditor. They act
     * on the fragment passed in, not on this.
     */
    internal fun adapterOf(fragment: VehiclePickerFragment): TypedViewHolderAdapter<Any> {
        return fragment.run { adapter }
    }

    internal fun openVehicleEditorForPosition(fragment: VehiclePickerFragment, dataIndex: Int) {
        fragment.openVehicleEditor(dataIndex)
    }

    companion object {
        /**
         * Request code that onActivityResult matches for the vehicle editor, and the tag used to
         * find an attached limit dialog.
         */
        private const val DEFAULT_OPEN_VEHICLE_EDIT = 1
        private const val MAX_VEHICLES_DIALOG_TAG = "max_vehicles_dialog"
    }
}
