/*
 * Shows a vehicle form, wires its text fields, autocompletes and bottom-sheet spinners to
 * VehicleFormViewModel, and writes the view model's LiveData back into those views. onCreateView
 * picks the full layout during onboarding and otherwise a compact layout whose nested basicInfo
 * becomes the working binding. onViewCreated runs initViews, which must run in a fixed order:
 * create the validator, attach adapters, build the watchers, then register the observers that use
 * those watchers, and finally load the vehicle. Button states from the view model are relayed
 * through private LiveData that the host reads as saveState and cancelState, and save() reports
 * its result through notifyVehicleSaved or notifyCancelled.
 */
package vehicle.edit

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CompoundButton
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import util.AfterTextChangedWatcher
import util.BeforeTextChangedWatcher
import app.garage.VehicleFormViewModel
import app.vehicle.ViewState
import app.binding2.LiVehicleBasicInfoBinding
import app.binding2.VehicleBasicInfoBinding
import app.ext.Logger
import app.ext.argument
import app.ext.bindInputCheck
import app.ext.observeOnMain
import app.ext.optionalArgument
import app.ext.withArguments
import app.ui.widget.setVisibleOrGone
import de.renmeno.base.BaseFragment
import de.renmeno.coreui.BottomSheetSpinner
import de.renmeno.mobile.cardatacomponent.apim.VehicleService
import de.renmeno.mobile.cardatacomponent.business.EmissionStandard
import de.renmeno.mobile.cardatacomponent.business.VehicleColor
import de.renmeno.mobile.cardatacomponent.business.VehicleData
import de.renmeno.mobile.cardatacomponent.domain.VehicleLicensePlate
import de.renmeno.mobile.cardatacomponent.domain.VehicleType
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

internal class VehicleEditFragment2 : BaseFragment(), VehicleFormView {

    companion object {

        /**
         * Packs both values into the arguments bundle; vehicleData may be null, and the optional
         * delegate then reads it back as null.
         */
        fun newInstance(vehicleData: VehicleData?, isOnboarding: Boolean): VehicleEditFragment2 {
            return VehicleEditFragment2().withArguments(
                ARG_VEHICLE_DATA to vehicleData,
                ARG_IS_ONBOARDING to isOnboarding
            )
        }

        const val ARG_IS_ONBOARDING = "ARG_IS_ONBOARDING"
        const val ARG_VEHICLE_DATA = "ARG_VEHICLE_DATA"
    }
    /**
     * Null when no stored vehicle was supplied; it goes unchanged into loadVehicle together with
     * isOnboarding.
     */
    private val vehicleDataFromDb by optionalArgument<VehicleData?>(ARG_VEHICLE_DATA)
    private val isOnboarding by argument<Boolean>(ARG_IS_ONBOARDING)

    /**
     * Both lateinit properties must be assigned from outside before onViewCreated, because
     * initViews reads them at once and an unassigned lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vehicleEditViewModel: VehicleFormViewModel

    lateinit var vehicleEditAdaptersHost: VehicleFilterAdapters

    /**
     * Non-null only between onCreateView and onDestroyView; outside onboarding it is the basicInfo
     * nested inside compactBinding.
     */
    var binding: VehicleBasicInfoBinding? = null
        private set

    private var compactBinding: LiVehicleBasicInfoBinding? = null

    /**
     * Both start as empty disposables, so dispose() can be called before the first real
     * subscription exists.
     */
    private var editSubscription: Disposable = Disposables.empty()
    private var saveSubscription: Disposable = Disposables.empty()

    /**
     * Created in subscribeVehicleData; initViews and observeButtonStates call validate() on it, so
     * subscribeVehicleData has to run before them.
     */
    private lateinit var vehicleFieldsValidator: VehicleFormValidator

    /**
     * Assigned in createTextHandlers and passed to setTextSafely and setTextWithWatchers in
     * observeViewModel, so createTextHandlers must run first or those observers throw on lateinit
     * access.
     */
    private lateinit var plate1Watcher: TextWatcher
    private lateinit var plate2Watcher: TextWatcher
    private lateinit var foreignPlateWatcher: TextWatcher
    private lateinit var brandWatcher: TextWatcher
    private lateinit var seriesWatcher: TextWatcher
    private lateinit var manufacturersWillChangeListener: TextWatcher
    private lateinit var seriesWillChangeListener: TextWatcher
    private lateinit var plateTypeObserver: CompoundButton.OnCheckedChangeListener

    /**
     * One shared instance, so bindSpinnerListeners can remove it before adding it again and each
     * field keeps at most one copy.
     */
    private val validationWatcher = AfterTextChangedWatcher {
        vehicleEditViewModel.validateForm()
    }


    /**
     * Throws when there is no view binding. The previous edit subscription is disposed before
     * resubscribing, so a recreated view leaves only one feed, and each action is handed to the
     * validator on the main thread.
     */
    private fun subscribeVehicleData() {
        binding?.let {
            vehicleFieldsValidator = VehicleFormValidator(it)
            editSubscription.dispose()

            editSubscription = vehicleEditViewModel.actionFlowable.observeOnMain().subscribe {
                vehicleFieldsValidator.onValidationRequired(it)
            }
        } ?: throw IllegalArgumentException("Required value was null.")
    }

    /**
     * Each watcher forwards finished user edits to the view model; the second plate field and the
     * foreign plate field both set the plate's second part.
     */
    private fun createTextHandlers() {
        brandWatcher = AfterTextChangedWatcher { vehicleEditViewModel.selectManufacturer(it?.toString()) }
        seriesWatcher = AfterTextChangedWatcher { vehicleEditViewModel.selectSeries(it?.toString()) }
        plate1Watcher = AfterTextChangedWatcher { vehicleEditViewModel.setPlateFirstPart(it) }
        plate2Watcher = AfterTextChangedWatcher { vehicleEditViewModel.setPlateSecondPart(it) }
        foreignPlateWatcher = AfterTextChangedWatcher { vehicleEditViewModel.setPlateSecondPart(it) }

        // Switching plate type informs the view model and clears all three plate inputs;
        // validationWatcher sits on those fields, so clearing them also triggers validateForm.
        plateTypeObserver = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            vehicleEditViewModel.setFreeEntryPlate(isChecked)
            binding?.let { binding ->
                binding.vehiclePlatesAbroadInput.setText("")
                binding.vehiclePlatesEdit2.setText("")
                binding.vehiclePlatesEdit1.setText("")
            }
        }
        // Runs before the brand text changes and clears the series; the series counterpart empties
        // the model list in the adapter host.
        manufacturersWillChangeListener = BeforeTextChangedWatcher { _, _, _, _ -> vehicleEditViewModel.clearSeries() }
        seriesWillChangeListener = BeforeTextChangedWatcher { _, _, _, _ ->
            vehicleEditAdaptersHost.setModels(emptyList())
        }
    }

    /**
     * loadVehicle comes after every observer is registered, so the values it publishes land in
     * views that are already wired.
     */
    private fun initViews() {
        subscribeVehicleData()
        bindAdapters()
        createTextHandlers()
        bindSpinnerListeners()

        observeViewModel()
        observeButtonStates()

        vehicleFieldsValidator.validate()
        vehicleEditViewModel.loadVehicle(vehicleDataFromDb, isOnboarding)

        // The sync message is hidden during onboarding; the plate container shows child 1 while
        // the plate-type switch is checked and child 0 otherwise.
        binding?.let { binding ->
            binding.syncMessageLayout.setVisibleOrGone(!isOnboarding)
            binding.vehiclePlatesTypeContainer.displayedChild = if (binding.vehiclePlatesType.isChecked) 1 else 0
        }
    }


    /**
     * The vehicle type spinner starts on position 0; a choice is cast to VehicleType and passed to
     * changeVehicleType, and dismissing the sheet revalidates the form.
     */
    private fun bindAdapters() {
        binding?.let { binding ->
            binding.brandAutocomplete.setAdapter(vehicleEditAdaptersHost.manufacturerAdapter)
            binding.seriesAutocomplete.setAdapter(vehicleEditAdaptersHost.seriesAdapter)

            binding.vehicleColorSpinner.adapter = vehicleEditAdaptersHost.colorAdapter
            binding.vehicleEmission.adapter = vehicleEditAdaptersHost.emissionAdapter

            binding.vehicleTypeSpinner.adapter = vehicleEditAdaptersHost.vehicleTypeAdapter
            binding.vehicleTypeSpinner.selectPosition(0)
            binding.vehicleTypeSpinner.spinnerListener = object : BottomSheetSpinner.SpinnerListener {
                override fun onItemSelected(position: Int) {
                    val vehicleType =
                        this@VehicleEditFragment2.binding?.vehicleTypeSpinner?.selectedItem as VehicleType
                    vehicleEditViewModel.changeVehicleType(vehicleType)
                }

                override fun onDismiss() {
                    vehicleEditViewModel.validateForm()
                }

                override fun onOpen() {
                    super.onOpen()
                    binding.vehicleTypeSpinner.requestFocusFromTouch()
                }
            }
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops with the view and never touches
     * the captured binding after onDestroyView.
     */
    private fun observeViewModel() {
        val viewModel = vehicleEditViewModel
        binding?.let { binding ->
            viewModel.emissionsEnabledLive
                .observe(viewLifecycleOwner, FunctionObserver { binding.vehicleEmission.setVisibleOrGone(it == true) })
            viewModel.manufacturerNameLiveData
                .observe(
                    viewLifecycleOwner,
                    FunctionObserver {
                        // The brand text is written with the brand watcher and the
                        // manufacturer-will-change watcher passed in alongside it.
                        binding.brandAutocomplete.setTextWithWatchers(listOf(brandWatcher, manufacturersWillChangeListener), it.toEditable())
                    }
                )
            viewModel.plateFirstPartLiveData
                .observe(viewLifecycleOwner, FunctionObserver { binding.vehiclePlatesEdit1.setTextSafely(plate1Watcher, it.toEditable()) })
            viewModel.plateSecondPartLiveData
                .observe(viewLifecycleOwner, FunctionObserver { binding.vehiclePlatesEdit2.setTextSafely(plate2Watcher, it.toEditable()) })
            viewModel.plateInputLiveData
                .observe(
                    viewLifecycleOwner,
                    FunctionObserver<VehicleLicensePlate?> {
                        // Free entry shows child 1, and the switch is set silently with
                        // plateTypeObserver passed in; the foreign input is filled only in that
                        // case.
                        val numberPlateInFreeEntry = it is VehicleLicensePlate.FreeEntry
                        binding.vehiclePlatesTypeContainer.displayedChild = if (numberPlateInFreeEntry) 1 else 0
                        binding.vehiclePlatesType.setCheckedSilently(numberPlateInFreeEntry, plateTypeObserver)
                        if (numberPlateInFreeEntry) binding.vehiclePlatesAbroadInput.setTextSafely(
                            foreignPlateWatcher,
                            (it as VehicleLicensePlate.FreeEntry).number.toEditable()
                        )
                    }
                )
            viewModel.seriesNameLive
                .observe(
                    viewLifecycleOwner,
                    FunctionObserver {
                        binding.seriesAutocomplete.setTextWithWatchers(listOf(seriesWillChangeListener, seriesWatcher), it.toEditable())
                    }
                )
            viewModel.vehicleTypeLiveData
                .observe(viewLifecycleOwner, FunctionObserver
                {
                    // Passengercar maps to 0, Motorcycle to 1, any other type or null to 2; for
                    // example, Motorcycle selects the second spinner entry.
                    val position =
                        when (it) {
                            VehicleType.Passengercar -> 0
                            VehicleType.Motorcycle -> 1
                            else -> 2
                        }

                    binding.vehicleTypeSpinner.selectPosition(position, true)
                })
            // buttonEnabledLive controls the series field and secondaryEnabledLive the brand
            // field; null counts as disabled.
            viewModel.buttonEnabledLive
                .observe(viewLifecycleOwner, FunctionObserver {
                    binding.seriesAutocomplete.isEnabled = it == true
                })
            viewModel.secondaryEnabledLive
                .observe(viewLifecycleOwner, FunctionObserver {
                    binding.brandAutocomplete.isEnabled = it == true
                })
            // A null result empties the type list and selects position -1.
            viewModel.typesResultLiveData
                .observe(viewLifecycleOwner, FunctionObserver {
                    vehicleEditAdaptersHost.setVehicleTypes(it?.items ?: emptyList())
                    binding.vehicleTypeSpinner.selectPosition(it?.index() ?: -1, true)
                })
            viewModel.colorsResultLiveData
                .observe(viewLifecycleOwner, FunctionObserver {
                    vehicleEditAdaptersHost.setColors(it?.items ?: emptyList())
                    // Colors are selected only when the result is marked as selected; otherwise
                    // the previous spinner position stays.
                    if (it?.isSelected == true) binding.vehicleColorSpinner.selectPosition(it.index(), true)
                })
            viewModel.getEmissionStandardsResultLiveData()
                .observe(viewLifecycleOwner, FunctionObserver {
                    vehicleEditAdaptersHost.setEmissionStandards(it?.items ?: emptyList())
                    binding.vehicleEmission.selectPosition(it?.index() ?: -1, true)
                })
            viewModel.manufacturersListLiveData
                .observe(viewLifecycleOwner, FunctionObserver { updateManufacturers(it.orEmpty()) })
            viewModel.seriesListLiveData
                .observe(viewLifecycleOwner, FunctionObserver { vehicleEditAdaptersHost.setSeries(it.orEmpty()) })
        }
    }

    /**
     * Null becomes an empty Editable, so observers never pass null text into the fields.
     */
    private fun String?.toEditable(): Editable {
        return Editable.Factory.getInstance().newEditable(this ?: "")
    }

    private fun bindSpinnerListeners() {
        // Shared listener whose only job is to revalidate the form when a sheet closes.
        val listener = object : BottomSheetSpinner.SpinnerListener {
            override fun onDismiss() {
                vehicleEditViewModel.validateForm()
            }
        }

        binding?.let { binding ->
            for (editText in arrayOf(
                binding.brandAutocomplete,
                binding.seriesAutocomplete,
                binding.vehiclePlatesEdit1,
                binding.vehiclePlatesEdit2,
                binding.vehiclePlatesAbroadInput
            )) {
                // Removing first keeps repeated view setups from stacking duplicate validation
                // watchers on one field.
                editText.removeTextChangedListener(validationWatcher)
                editText.addTextChangedListener(validationWatcher)
            }
            // Delegates onDismiss to the shared listener through Kotlin delegation; an item that
            // is not an EmissionStandard becomes null in the safe cast.
            binding.vehicleEmission.spinnerListener = object : BottomSheetSpinner.SpinnerListener by listener {
                override fun onItemSelected(position: Int) =
                    vehicleEditViewModel.selectEmissionStandard(binding.vehicleEmission.selectedItem as? EmissionStandard)
            }
            // The color listener calls the shared onDismiss explicitly, and a non-VehicleColor
            // item is passed on as null.
            binding.vehicleColorSpinner.spinnerListener = object : BottomSheetSpinner.SpinnerListener {
                override fun onItemSelected(position: Int) {
                    super.onItemSelected(position)
                    val color = binding.vehicleColorSpinner.selectedItem as? VehicleColor
                    vehicleEditViewModel.selectColor(color)
                }

                override fun onDismiss() {
                    super.onDismiss()
                    listener.onDismiss()
                }

            }
        }

    }

    /**
     * Picking a suggestion and leaving the brand field both ask the view model to match the typed
     * name against the manufacturer list.
     */
    private fun onBrandItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
        vehicleEditViewModel.matchManufacturerByName()
    }

    private fun onBrandFocusChanged(view: View?, hasFocus: Boolean) {
        if (!hasFocus) vehicleEditViewModel.matchManufacturerByName()
    }

    /**
     * After a new manufacturer list arrives, a non-blank brand text is matched again at once, and
     * the click, focus and input-check handlers are set again on the field.
     */
    private fun updateManufacturers(it: List<VehicleService.Manufacturer>) {
        vehicleEditAdaptersHost.setManufacturers(it)
        binding?.let { binding ->
            val brandEditText = binding.brandAutocomplete
            if (brandEditText.text.toString().isNotBlank()) vehicleEditViewModel.matchManufacturerByName()
            brandEditText.setOnItemClickListener(this::onBrandItemSelected)
            brandEditText.setOnFocusChangeListener(this::onBrandFocusChanged)

            brandEditText.bindInputCheck({ it == 5 }) {
                vehicleEditViewModel.matchManufacturerByName()
                false
            }
        }
    }

    /**
     * Secondary state feeds the edit LiveData exposed as saveState, and primary state feeds the
     * add LiveData exposed as cancelState; validate() runs again once both relays are in place.
     */
    private fun observeButtonStates() {
        vehicleEditViewModel.secondaryStateLive.observe(viewLifecycleOwner, FunctionObserver {
            Logger.log(this, "Button state(edit) $it")
            editButtonState.value = it
        })

        vehicleEditViewModel.primaryStateLive.observe(viewLifecycleOwner, FunctionObserver {
            Logger.log(this, "Button state (add) $it")
            addButtonState.value = it
        })

        vehicleFieldsValidator.validate()
    }

    /**
     * The mutable holders stay private, and only read-only LiveData views reach the host.
     */
    private val addButtonState = MutableLiveData<ViewState>()
    private val editButtonState = MutableLiveData<ViewState>()
    private val addButtonLiveData: LiveData<ViewState> = addButtonState
    private val editButtonLiveData: LiveData<ViewState> = editButtonState

    /**
     * Any pending save is disposed first, so only the newest save result reaches the notify calls;
     * wasSaved false counts as cancellation.
     */
    override fun save() {
        saveSubscription.dispose()
        saveSubscription = vehicleEditViewModel.saveVehicle().subscribe { result ->

            if (result.wasSaved) {
                Logger.log(this, "Successfully saved the vehicle ${result.vehicle}")
                notifyVehicleSaved(result.vehicle)
            } else {
                Logger.log(this, "Saving skipped")
                notifyCancelled()
            }
        }
    }

    /**
     * Reports the view model's isDirty flag.
     */
    override val isValid: Boolean
        get() = vehicleEditViewModel.isDirty

    override val saveState: LiveData<ViewState>
        get() = editButtonLiveData

    override val cancelState: LiveData<ViewState>
        get() = addButtonLiveData

    /**
     * Onboarding inflates the full layout directly; otherwise the compact layout is inflated and
     * its basicInfo is used, and the outer root is returned either way.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding: ViewBinding
        if (isOnboarding) {
            compactBinding = null
            viewBinding = VehicleBasicInfoBinding.inflate(inflater, container, false)
            binding = (viewBinding as? VehicleBasicInfoBinding)
        } else {
            viewBinding = LiVehicleBasicInfoBinding.inflate(inflater, container, false)
            compactBinding = (viewBinding as? LiVehicleBasicInfoBinding)
            binding = compactBinding?.basicInfo
        }

        return viewBinding.root
    }

    /**
     * The save subscription and the view model's subscriptions outlive the view and end only when
     * the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        saveSubscription.dispose()
        vehicleEditViewModel.cancelSubscriptions()
    }

    /**
     * The edit subscription feeds a validator built on this view, so it ends here, and both
     * bindings are cleared so the destroyed views are not held.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        editSubscription.dispose()
        binding = null
        compactBinding = null
    }

    /**
     * initViews needs the binding created in onCreateView, so it runs here and not earlier.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }
}
