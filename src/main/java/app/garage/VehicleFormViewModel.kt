/*
 * Holds the state of a vehicle edit form in LiveData fields and rebuilds a VehicleData from them
 * on demand in buildVehicleData. loadVehicle, selectVehicleType and populateForm fill the fields
 * and cache the entered data per vehicle type. They also start Rx loads for the manufacturer,
 * series, color and emission standard lists, each held by one Disposable that is disposed before
 * it is replaced. Edits go through setters that, unless silent, restart a 500 ms timer; when it
 * fires, the dirty flag is recomputed against the snapshot taken in loadVehicle, a
 * ValidationCallback goes out on actionFlowable, and the enabled flag of both buttons is
 * refreshed. The view reports back through onValidationResult, whose result gates isSubmittable,
 * and cancelSubscriptions disposes every pending load and the timer.
 */
package app.garage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import de.renmeno.mobile.cardatacomponent.apim.VehicleService
import de.renmeno.mobile.cardatacomponent.business.EmissionStandard
import de.renmeno.mobile.cardatacomponent.business.VehicleColor
import de.renmeno.mobile.cardatacomponent.business.VehicleData
import de.renmeno.mobile.cardatacomponent.domain.GarageVehicle
import de.renmeno.mobile.cardatacomponent.domain.LicensePlate
import de.renmeno.mobile.cardatacomponent.domain.VehicleType
import de.renmeno.mobile.cardatacomponent.domain.VehicleLicensePlate

import app.data.parcel.InstantCet
import app.ext.applySchedulers
import app.ext.log
import app.factories.EmissionStandardLoader
import app.factories.ManufacturerLoader
import app.factories.SeriesLoader
import app.factories.ColorsUseCase
import app.factories.SaveVehiclesUseCase
import app.factories.SaveVehicleUseCase
import app.factories.VehicleSelectionUseCase
import app.vehicle.empty
import app.vehicle.ColorSelection as ListItem
import app.vehicle.ValidationCallback
import app.vehicle.ValidationResult
import app.vehicle.VehicleSnapshot
import app.vehicle.ViewState
import app.vehicle.cursorAt
import app.vehicle.isNotEmpty
import common.FeatureFlag
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.threeten.bp.Instant

/**
 * Vehicle form view model.
 */
class VehicleFormViewModel(
    emissionsFeatureFlag: FeatureFlag<Boolean>,
    private val updateVehicleDataUseCase: SaveVehiclesUseCase,
    private val saveVehicleUseCase: SaveVehicleUseCase,
    private val getManufacturersForTypeUseCase: ManufacturerLoader,
    private val getSeriesUseCase: SeriesLoader,
    private val getVehicleColorsUseCase: ColorsUseCase,
    private val getEmissionStandardsUseCase: EmissionStandardLoader,
    private val fetchAllDataForVehicleUseCase: VehicleSelectionUseCase
) {
    /**
     * Mutable form fields; the read-only aliases below are the same objects, so observers see
     * every write made here.
     */
    private val vehicleTypeState = MutableLiveData(VehicleType.Passengercar)
    private val manufacturerName = MutableLiveData("")
    private val seriesName = MutableLiveData("")
    private val plateFirstPart = MutableLiveData("")
    private val plateSecondPart = MutableLiveData("")
    private val emissionStandard = MutableLiveData<EmissionStandard?>(null)
    /**
     * For a FreeEntry plate its number holds the whole text, and buildVehicleData and
     * hasRequiredInput then ignore plateFirstPart and plateSecondPart.
     */
    private val plateInput = MutableLiveData<VehicleLicensePlate>(VehicleLicensePlate.empty())

    private val vehicleTypeLive: LiveData<VehicleType> = vehicleTypeState
    private val manufacturerNameLive: LiveData<String> = manufacturerName
    val seriesNameLive: LiveData<String> = seriesName
    private val plateFirstPartLive: LiveData<String> = plateFirstPart
    private val plateSecondPartLive: LiveData<String> = plateSecondPart
    private val emissionStandardLive: LiveData<EmissionStandard?> = emissionStandard
    private val plateInputLive: LiveData<VehicleLicensePlate> = plateInput

    /**
     * Button states; loadVehicle sets them, and scheduleValidation only copies them with a new
     * enabled flag, so while they are still null they stay null.
     */
    private val primaryState = MutableLiveData<ViewState>()
    private val secondaryState = MutableLiveData<ViewState>()
    private val buttonEnabled = MutableLiveData(true)
    private val secondaryEnabled = MutableLiveData(true)
    /**
     * Set once from the flag's value at construction, with null read as false; nothing in this
     * class updates it later.
     */
    val emissionsEnabledLive: LiveData<Boolean> = MutableLiveData(emissionsFeatureFlag.value ?: false)
    val primaryStateLive: LiveData<ViewState> = primaryState
    val secondaryStateLive: LiveData<ViewState> = secondaryState
    val buttonEnabledLive: LiveData<Boolean> = buttonEnabled
    val secondaryEnabledLive: LiveData<Boolean> = secondaryEnabled

    /**
     * Each access wraps the subject in a new Flowable that keeps only the latest undelivered
     * callback; because it is a PublishSubject, callbacks emitted while no one subscribes are
     * lost.
     */
    val actionFlowable: Flowable<ValidationCallback>
        get() = actionSubject.toFlowable(BackpressureStrategy.LATEST)
    private val actionSubject = PublishSubject.create<ValidationCallback>()

    private val emissionStandardsResultLive = MutableLiveData<ListItem<EmissionStandard>>(empty())
    private val colorsResultLive = MutableLiveData<ListItem<VehicleColor>>(empty())
    /**
     * Starts with three types and the cursor on Passengercar at index 0; applyVehicleDetails moves
     * the cursor with indexOf.
     */
    private val typesResultLive = MutableLiveData<ListItem<VehicleType>>(
        listOf(
            VehicleType.Passengercar, VehicleType.Motorcycle, VehicleType.Other
        ).cursorAt(0)
    )
    private val manufacturersListLive = MutableLiveData<List<VehicleService.Manufacturer>>(emptyList())
    private val seriesListLive = MutableLiveData<List<VehicleService.Serie>>(emptyList())

    val seriesListLiveData: LiveData<List<VehicleService.Serie>>
        get() = seriesListLive

    val typesResultLiveData: LiveData<ListItem<VehicleType>>
        get() = typesResultLive

    val colorsResultLiveData: LiveData<ListItem<VehicleColor>>
        get() = colorsResultLive

    val manufacturersListLiveData: LiveData<List<VehicleService.Manufacturer>>
        get() = manufacturersListLive

    // Subscriptions
    private var manufacturersSubscription = Disposables.empty()
    /**
     * Each loader disposes its old Disposable before storing the new one, so only the newest
     * request writes to its LiveData.
     */
    private var seriesSubscription = Disposables.empty()
    private var emissionSubscription = Disposables.empty()
    private var colorsSubscription = Disposables.empty()
    private var typesSubscription = Disposables.empty()
    private var validationTimerSubscription = Disposables.empty()

    /**
     * Last form contents per type, so switching type and back restores what was entered; a null
     * type is stored under Other.
     */
    private val savedVehiclesByType = mutableMapOf<VehicleType, VehicleData>()

    var isDirty = false
        private set(value) {
            field = value
        }

    /**
     * Snapshot of the form right after loadVehicle; updateDirtyFlag compares a fresh snapshot
     * against it.
     */
    private var savedForm: VehicleSnapshot? = null
    private var initialVehicle: VehicleData? = null

    /**
     * Handed inside every ValidationCallback so the view's answer reaches onValidationResult.
     */
    private val actionCallback: (ValidationResult) -> Unit = {
        onValidationResult(it)
    }

    private var validationState: ValidationResult? = null
    private var readOnly = false
    private var tetKey: String? = null

    val plateFirstPartLiveData
        get() = plateFirstPartLive

    val plateSecondPartLiveData
        get() = plateSecondPartLive

    val plateInputLiveData
        get() = plateInputLive

    /**
     * False until the view has answered at least once, because validationState starts null.
     */
    private val isSubmittable
        get() = validationState?.isValid == true && hasRequiredInput()

    private val hasSavedForm
        get() = savedForm.isNotEmpty()

    val manufacturerNameLiveData
        get() = manufacturerNameLive

    val vehicleTypeLiveData
        get() = vehicleTypeLive

    /**
     * In read-only mode saving stays enabled whatever the validation result.
     */
    fun isSaveEnabled() = isSubmittable || readOnly

    /**
     * Select vehicle to use in form
     * @param vehicle vehicle
     */
    fun loadVehicle(vehicle: VehicleData?, isReadOnly: Boolean) {
        // Save initial vehicle state for later comparison
        initialVehicle = vehicle
        // With a vehicle, populateForm fills fields and loads lists without scheduling validation;
        // with none, manufacturers load for Passengercar and colors and emission standards load
        // with nothing preselected.
        if (vehicle != null) {
            populateForm(vehicle, false)
        } else {
            loadManufacturers(vehicleType = VehicleType.Passengercar)
            loadColorsFor(null)
            loadEmissionStandards(null)
        }
        // Taken after populating, so the values filled in here count as unchanged for later dirty
        // checks.
        this@VehicleFormViewModel.savedForm = VehicleSnapshot(buildVehicleData())
        readOnly = isReadOnly
        // Enables/disables buttons depending mode
        primaryState.value = ViewState(!hasSavedForm && !isReadOnly, false)
        secondaryState.value = ViewState(hasSavedForm && !isReadOnly, false)
    }

    /**
     * Disposing the timer means a pending validation never fires.
     */
    fun cancelSubscriptions() {
        validationTimerSubscription.dispose()
        colorsSubscription.dispose()
        emissionSubscription.dispose()
        typesSubscription.dispose()
        seriesSubscription.dispose()
        manufacturersSubscription.dispose()
    }

    /**
     * Switching mode replaces the plate object; plateFirstPart and plateSecondPart keep their
     * values.
     */
    fun setFreeEntryPlate(isFreeEntry: Boolean) {
        plateInput.value = if (isFreeEntry) {
            VehicleLicensePlate.FreeEntry("")
        } else {
            VehicleLicensePlate.empty()
        }
    }

    fun selectVehicleType(type: VehicleType) {
        vehicleTypeState.value = type
        // A cached entry for this type wins; otherwise a blank VehicleData carrying only the type
        // code.
        val data =
            savedVehiclesByType[type] ?: VehicleData(
                garageVehicle = GarageVehicle(
                    type = VehicleTypeCodes.toCode(
                        type
                    )
                ), vehicleType = type
            )
        // Only passenger cars and motorcycles load manufacturers; other types get both lists
        // emptied.
        when (type) {
            VehicleType.Passengercar, VehicleType.Motorcycle -> {
                loadManufacturers(type)
            }
            else -> {
                seriesListLive.value = emptyList()
                manufacturersListLive.value = emptyList()
            }
        }
        // The blank data built above has a garageVehicle, so for cars and motorcycles populateForm
        // calls loadAllDataForVehicle, which disposes and replaces the loadManufacturers
        // subscription started just above.
        populateForm(data, true)
    }

    fun getEmissionStandardsResultLiveData(): LiveData<ListItem<EmissionStandard>> {
        return emissionStandardsResultLive
    }

    /**
     * Builds the data at call time and passes the current submittable state to the use case with
     * it.
     */
    fun saveVehicle() = this@VehicleFormViewModel.saveVehicleUseCase.save(
        this@VehicleFormViewModel.buildVehicleData(),
        this@VehicleFormViewModel.isSubmittable
    )

    private fun loadManufacturers(vehicleType: VehicleType) {
        manufacturersSubscription.dispose()
        manufacturersSubscription = getManufacturersForTypeUseCase
            .loadManufacturers(vehicleType)
            .subscribe { manufacturersListLive.value = it }
    }

    /**
     * Validates current value in form against saved data and trigger action which will be
     * retrieved in view.
     */
    fun validateForm() {
        // Nothing is emitted when the form equals the saved snapshot.
        if (updateDirtyFlag()) {
            emitAction(
                when {
                    // Same type as the snapshot with both saved plate parts non-empty gives
                    // Always; a changed type, or saved parts such as "B" and "", gives Failure.
                    savedForm?.let {
                        it.vehicleType == VehicleSnapshot(buildVehicleData()).vehicleType
                    } == true -> {
                        if (!savedForm?.licencePlate1.isNullOrEmpty() && !savedForm?.licencePlate2.isNullOrEmpty()) {
                            ValidationCallback.Always(
                                actionCallback
                            )
                        } else {
                            ValidationCallback.Failure(
                                actionCallback
                            )
                        }
                    }
                    else -> {
                        ValidationCallback.Failure(
                            actionCallback
                        )
                    }
                }
            )
        }
    }

    private fun cacheVehicle(data: VehicleData) {
        savedVehiclesByType[data.vehicleType ?: VehicleType.Other] = data
    }

    // True when a make, model or plate field is filled, otherwise when a valid color is selected
    private fun hasRequiredInput(): Boolean {
        // Gathers manufacturer, series and either the free-entry text or both plate parts,
        // dropping null or empty ones; with manufacturer "", series "" and parts "B" and "", one
        // entry is left, so the result is true without checking colors.
        val hasMakeModelPlate = (listOf(
            manufacturerName.value, seriesName.value
        ) + (plateInput.value.let {
            if (it is VehicleLicensePlate.FreeEntry) {
                listOf(it.number)
            } else {
                listOf(plateFirstPart.value, plateSecondPart.value)
            }
        })).filterNot { it.isNullOrEmpty() }
        // Only when every one of those is empty does a valid color selection count as input.
        return if (hasMakeModelPlate.isEmpty()) {
            colorsResultLive.value?.isValid() == true
        } else {
            true
        }
    }

    /**
     * Clears manufacturer and series lists
     */
    private fun clearLists() {
        manufacturersListLive.value = emptyList()
        seriesListLive.value = emptyList()
    }

    private fun emitAction(callback: ValidationCallback) {
        actionSubject.onNext(callback)
    }

    /**
     * Builds vehicle data from the current form values
     * @return VehicleData
     */
    fun buildVehicleData(): VehicleData {
        val type = vehicleTypeState.value
        // Free entry wraps the plate object; otherwise the plate is built from the two parts.
        val licensePlate = if (plateInput.value is VehicleLicensePlate.FreeEntry) {
            LicensePlate(plateInputLive.value ?: VehicleLicensePlate.empty())
        } else {
            LicensePlate(
                plateFirstPart.value, plateSecondPart.value
            )
        }
        // Starting from the loaded vehicle keeps fields the form does not edit; a new vehicle
        // starts from a GarageVehicle with lastModified null.
        val vehicle = initialVehicle?.garageVehicle ?: GarageVehicle(lastModified = null)
        val backendMake = manufacturerName.value
        val backendModel = seriesName.value
        val updatedVehicle = vehicle.copy(
            licensePlate = licensePlate,
            color = colorsResultLive.value?.selectedItem(),
            tetKey = tetKey,
            type = type?.let {
                VehicleTypeCodes.toCode(
                    it
                )
            },
            brand = backendMake,
            series = backendModel,
            emissionStandard = emissionStandard.value
        )
        // Local value, the isDirty property is not touched; with no initial vehicle the comparison
        // is against null, so a new vehicle is always modified, and each call on a changed form
        // stamps the current time.
        val isDirty = updatedVehicle != initialVehicle?.garageVehicle
        return VehicleData(
            docId = initialVehicle?.docId,
            vehicleType = type,
            garageVehicle = if (isDirty) updatedVehicle.copy(lastModified = InstantCet(Instant.now())) else updatedVehicle,
            modified = isDirty
        )

    }

    /**
     * Looks up the entered manufacturer name in the loaded manufacturers and, if found,
     * loads its series
     */
    fun matchManufacturerByName() {
        // Case-insensitive lookup; when nothing matches, no field or list changes.
        val manufacturers = manufacturersListLive.value.orEmpty()
        val declaredManufacturer = manufacturers.find {
            it.name.equals(manufacturerNameLive.value, true)
        }
        // Series are loaded for the current type, Other when none is set.
        val type = vehicleTypeLive.value ?: VehicleType.Other
        declaredManufacturer?.let { manufacturer ->
            // A series picked from this manufacturer's loaded series stays when the manufacturer is
            // matched again (e.g. when its field loses focus); a focused series field keeps showing it.
            if (savedVehiclesByType[type] == null && seriesListLive.value.orEmpty().none { it.name.equals(seriesName.value, true) }) {
                seriesName.value = null
            }
            // Replaces the typed name with the list's spelling, so "bmw" takes the casing from the
            // loaded list.
            manufacturerName.value = manufacturer.name
            seriesSubscription.dispose()
            // Replaces any pending series load with one for the matched manufacturer.
            seriesSubscription = getSeriesUseCase.loadSeries(type, manufacturer).run {
                subscribe { seriesListLive.value = it }
            }
        }
    }

    fun populateForm(vehicle: VehicleData, triggerValidation: Boolean) {
        // Cached first, so a later type switch can restore this vehicle.
        cacheVehicle(vehicle)

        // Every field is overwritten; missing values become empty strings and the emission
        // standard becomes null.
        vehicleTypeState.value = vehicle.vehicleType
        manufacturerName.value = vehicle.garageVehicle?.brand.orEmpty()
        seriesName.value = vehicle.garageVehicle?.series.orEmpty()
        plateFirstPart.value = vehicle.garageVehicle?.licensePlate?.district.orEmpty()
        plateSecondPart.value = vehicle.garageVehicle?.licensePlate?.number.orEmpty()
        plateInput.value = VehicleLicensePlate.fromLicensePlate(vehicle.garageVehicle?.licensePlate)
        emissionStandard.value = vehicle.garageVehicle?.emissionStandard

        // The timer starts before the list loads below; those loads are asynchronous and may
        // finish after validation runs.
        if (triggerValidation) scheduleValidation()

        // Without a garageVehicle only the fields change; lists, type cursor, colors and emission
        // standards stay as they were.
        if (vehicle.garageVehicle != null) {
            val type = vehicle.vehicleType
            if (type == VehicleType.Passengercar || type == VehicleType.Motorcycle) {
                loadAllDataForVehicle(vehicle)
            } else {
                clearLists()
            }

            applyVehicleDetails(vehicle)
        }
    }

    private fun applyVehicleDetails(vehicle: VehicleData) {
        val types = typesResultLive.value ?: empty()
        typesResultLive.value = types.copy(selectedIndex = types.indexOf(vehicle.vehicleType))

        loadColorsFor(vehicle.garageVehicle?.color)
        loadEmissionStandards(vehicle.garageVehicle?.emissionStandard)
    }

    /**
     * Loads the list with the given standard preselected and publishes it to
     * emissionStandardsResultLive.
     */
    private fun loadEmissionStandards(vehicle: EmissionStandard?) {
        emissionSubscription.dispose()
        emissionSubscription =
            getEmissionStandardsUseCase.loadPreselected(vehicle).subscribe { emissionStandardsResultLive.value = it }

    }

    // Runs the validation 500 ms after the last change
    private fun scheduleValidation() {
        // Restarting the timer discards the pending one, so quick edits lead to one validation 500
        // ms after the last.
        validationTimerSubscription.dispose()
        validationTimerSubscription =
            Completable.timer(500, TimeUnit.MILLISECONDS).applySchedulers().subscribe {
                // requestValidation always emits Success, unlike validateForm, which picks a
                // callback from the saved snapshot.
                requestValidation()
                // Uses validationState from the view's previous answer unless the view answers the
                // callback just emitted synchronously.
                primaryState.value = primaryState.value?.copy(enabled = isSaveEnabled())
                secondaryState.value = secondaryState.value?.copy(enabled = isSaveEnabled())
            }
    }

    private fun requestValidation() {
        // The return value is ignored here; only the isDirty property is updated.
        updateDirtyFlag()
        emitAction(ValidationCallback.Success(actionCallback))
    }

    private fun updateDirtyFlag(): Boolean {
        isDirty = savedForm != VehicleSnapshot(buildVehicleData())
        return isDirty
    }

    /**
     * Select color
     * @param vehicleColor The vehicle color
     * @param isSilent If true, no validation is scheduled
     */
    fun selectColor(vehicleColor: VehicleColor?, isSilent: Boolean = false) {
        // Returns without scheduling validation when there is no color list yet or select gives
        // null.
        colorsResultLive.value = colorsResultLive.value?.select(vehicleColor) ?: return
        if (!isSilent) scheduleValidation()
    }

    /**
     * Select emission standard
     */
    fun selectEmissionStandard(standard: EmissionStandard?) {
        emissionStandard.value = standard
        scheduleValidation()
    }

    /**
     * Select series
     */
    fun selectSeries(name: String?, isSilent: Boolean = false) {
        seriesName.value = name.orEmpty()
        // tetKey follows the series match and becomes null if no loaded series matches;
        // selectManufacturer also sets it, so the last selection wins.
        setTetKey(seriesListLive.value?.find { it.name.equals(name, true) }?.tetKey)
        if (!isSilent) scheduleValidation()
    }

    fun setTetKey(key: String?) {
        tetKey = key
        log("tetKey $key")
    }

    /**
     * Select manufacturer
     */
    fun selectManufacturer(name: String?, isSilent: Boolean = false) {
        manufacturerName.value = name.orEmpty()
        setTetKey(manufacturersListLive.value?.find { it.name.equals(name, true) }?.tetKey)
        if (!isSilent) scheduleValidation()
    }

    fun onValidationResult(result: ValidationResult) {
        validationState = result
    }

    fun setPlateFirstPart(text: CharSequence?, isSilent: Boolean = false) {
        plateFirstPart.value = text?.toString().orEmpty()
        if (!isSilent) scheduleValidation()
    }

    /**
     * Sets the free entry plate text or, for a regular plate, its second part
     */
    fun setPlateSecondPart(text: CharSequence?, isSilent: Boolean = false) {
        val plate = plateInput.value
        // In free-entry mode the text goes into the plate object and plateSecondPart keeps its
        // value.
        if (plate is VehicleLicensePlate.FreeEntry) {
            plateInput.value = plate.copy(text?.toString().orEmpty())
        } else {
            plateSecondPart.value = text?.toString().orEmpty()
        }
        if (!isSilent) scheduleValidation()
    }

    fun clearSeries() {
        // Unlike selectSeries, neither validation nor tetKey is touched.
        seriesName.value = null
        seriesListLive.value = emptyList()
    }

    private fun loadAllDataForVehicle(vehicle: VehicleData) {
        // Shares manufacturersSubscription with loadManufacturers, so each cancels the other's
        // pending load.
        manufacturersSubscription.dispose()
        manufacturersSubscription = fetchAllDataForVehicleUseCase.getVehicleLists(vehicle)
            .subscribe { allDataForVehicle ->
                manufacturersListLive.value = allDataForVehicle.brands.items
                seriesListLive.value = allDataForVehicle.series.items
            }
    }

    private fun loadColorsFor(color: VehicleColor?) {
        // Loads colors with the given one preselected and publishes them to colorsResultLive.
        colorsSubscription.dispose()
        colorsSubscription =
            getVehicleColorsUseCase.loadColors(color).subscribe { colorsResultLive.value = it }
    }

    fun changeVehicleType(type: VehicleType) {
        // The current form is stored under the old type before switching, so switching back
        // restores it through savedVehiclesByType; with no current type nothing is cached.
        val currentData = buildVehicleData()
        val oldSelection =
            currentData.copy(
                vehicleType = vehicleTypeLive.value,
                garageVehicle = currentData.garageVehicle?.copy(
                    type = vehicleTypeLive.value?.let { VehicleTypeCodes.toCode(it) }
                )
            )
        if (vehicleTypeLive.value != null) cacheVehicle(
            oldSelection
        )
        selectVehicleType(type)
    }
}
