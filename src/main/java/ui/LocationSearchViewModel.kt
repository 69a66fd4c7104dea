/*
 * Turns a coordinate into a list of reverse-geocoded address rows for a location picker, then
 * builds a LocationSelection from the chosen row. Coordinates pushed into searchSubject are
 * delayed, geocoded off the main thread with a timeout and turned into list entries as LiveData.
 * resultItems merges those entries with the current selection, hint rows and a manual-entry row.
 * locationMode is 0 while a search runs, becomes 2 when results arrive and 1 when manual entry is
 * switched off. startSearch stores the Sentinel that buildAddress later uses to choose the
 * selection type.
 */
package ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import app.address.form.ManualAddressEntry
import app.channel2.Sentinel
import app.geocode.GeocodeResult
import app.geocode.ReverseGeocoder
import de.renmeno.mobile.galmenia.R
import geo.coord.GeoCoordinate
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import location.GeoAddress
import location.LocationParcel
import location.LocationSelection
import common.FeatureFlag
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import app.di.factories.isNetworkingProblem
import ui.LocationListEntry.DisplayedLocation
import ui.LocationListEntry.HintEntry

class LocationSearchViewModel(
    private val geocodeManager: ReverseGeocoder
) : ViewModel() {

    companion object

    /**
     * Set by startSearch; buildAddress treats BackwardSentinel as a map pick and anything else,
     * including null, as a device location.
     */
    private var pendingAction: Sentinel? = null
    /**
     * Takes priority over pendingLatLon in startSearch; submitLatLon clears it.
     */
    private var selectedLatLon: GeoCoordinate? = null

    /**
     * Starts with a value so resultItems begins as an empty list; each startSearch sets it again
     * to clear the list before new results arrive.
     */
    private val searchTrigger = MutableLiveData<Unit>().apply { value = Unit }

    // 0: search running, 1: single mode, 2: list mode
    private val locationMode = MutableLiveData<Int>().apply { value = 0 }
    val modeLive: LiveData<Int> get() = locationMode
    val isSingleMode: LiveData<Boolean> = modeLive.map { it == 1 }

    private val _messages = MutableLiveData<FeatureFlag<String>>()
    val messages get() = _messages

    private val _progressVisible = MutableLiveData(false)
    val progressVisible get() = _progressVisible

    /**
     * Stays true until a startSearch call finds a coordinate, and feeds isDeviceLocation in
     * buildSearchParams.
     */
    private var initialLoad = true
    private val pendingLatLon = MutableLiveData<GeoCoordinate>()
    private val searchSubject: PublishProcessor<GeoCoordinate> = PublishProcessor.create()

    private val selectedItem = MutableLiveData<DisplayedLocation?>()
    private val _selectedItemLive: LiveData<DisplayedLocation?> = selectedItem
    private val manualEntryFlag = MutableLiveData<Boolean>()

    val selectedItemLive get() = _selectedItemLive

    private val addressItems: LiveData<List<LocationListEntry>>

    init {
        // The 300 ms delay inside switchMap drops a coordinate if a newer one arrives within that
        // window, and switchMapSingle abandons a geocode still running when a newer coordinate
        // gets through.
        val addressResults = searchSubject
            .doOnNext { setMode(0) }
            .observeOn(Schedulers.computation())
            .switchMap {
                Flowable.just(it)
                    .delay(300L, TimeUnit.MILLISECONDS)
            }
            .switchMapSingle {
                geocodeManager
                    .geocode(it)
                    .map { Result.success(it) }
                    .timeout(10, TimeUnit.SECONDS)
                    .onErrorResumeNext { e: Throwable -> Single.just(Result.failure<List<GeocodeResult>>(e)) }
            }
            .map {
                when {
                    it.isSuccess -> {
                        // The last row is flagged by index; with 15 results, min(15, 10) - 1 = 9
                        // marks row 9, and with 3 results row 2 is marked.
                        val results = it.getOrThrow()
                        // at most ten results are listed
                        results.take(10).mapIndexed { index, item ->
                            DisplayedLocation(
                                index,
                                false,
                                item.name,
                                item.details,
                                item.moreDetails,
                                index == minOf(results.size, 10) - 1,
                                item,
                                item.dangerous
                            )
                        }
                    }

                    else -> {
                        val error = it.exceptionOrNull()!!
                        // Only network problems and timeouts produce a hint row; other failures
                        // give an empty list, which combineItems turns into the no-results hint.
                        if (error.isNetworkingProblem() || error is TimeoutException) listOf(
                            HintEntry(R.string.galmenia_select_location_label_geocoding_timeout)
                        ) else emptyList()
                    }
                }
            }

        addressItems = addressResults.toLiveData()
    }

    val hasSelection: LiveData<Boolean> = _selectedItemLive.map {
        it != null
    }

    val resultItems = MediatorLiveData<List<LocationListEntry>>().apply {
        addSource(searchTrigger) {
            value = emptyList()
        }

        addSource(selectedItemLive) { selected ->
            value = combineItems(selected, addressItems.value ?: emptyList())
        }

        // Arriving results switch to list mode and preselect the first address row, or null when
        // only hints came back.
        addSource(addressItems) {
            setMode(2)
            selectedItem.value = it.firstOrNull { it is DisplayedLocation } as DisplayedLocation?
            value = combineItems(selectedItem.value, it)
        }

        // Only switching manual entry off acts here, moving to single mode and rebuilding the
        // list; switching it on changes nothing.
        addSource(manualEntryFlag) {
            if (!it) {
                setMode(1)
                value = combineItems(selectedItem.value, addressItems.value ?: emptyList())
            }
        }
    }

    private fun startSearch(action: Sentinel) {
        pendingAction = action
        // Without a coordinate in either field, only the action is stored, no search starts and
        // initialLoad stays true.
        val latLon = selectedLatLon ?: pendingLatLon.value ?: return
        initialLoad = false
        searchTrigger.value=Unit
        searchSubject.offer(latLon)
    }

    /**
     * Writing only on change keeps modeLive observers from being notified again with the same
     * mode.
     */
    @Synchronized
    private fun setMode(mode: Int) {
        if (locationMode.value != mode) {
            locationMode.value = mode
        }
    }

    private fun combineItems(
        item: DisplayedLocation?,
        list: List<LocationListEntry>
    ): List<LocationListEntry> {
        // Rows are matched by ordinal, their index, so [A0, A1] with a selected ordinal 1 becomes
        // [Placeholder, A0, A1 selected, Manual], while an empty list becomes [no-results Hint,
        // Manual].
        val existingAddressEntries = list.filterIsInstance<DisplayedLocation>().isNotEmpty()
        val existingHintEntries = list.filterIsInstance<HintEntry>().isNotEmpty()

        val items = list.map {
            when (it) {
                is DisplayedLocation -> it.copy(selected = (item != null && it.ordinal == item.ordinal))
                else -> it
            }
        } + if (existingHintEntries || existingAddressEntries) listOf(
            LocationListEntry.ManualAddressEntry(
                true
            )
        ) else listOf(
            HintEntry(R.string.galmenia_select_location_label_no_results),
            LocationListEntry.ManualAddressEntry(true)
        )

        return when (existingAddressEntries) {
            true -> listOf(LocationListEntry.PlaceholderEntry) + items
            else -> items
        }
    }

    fun setManualEntry(enabled: Boolean) {
        manualEntryFlag.value = enabled
    }

    fun searchWithGps() = startSearch(Sentinel.BackwardSentinel)
    fun searchWithManual() = startSearch(Sentinel.ForwardSentinel)

    fun selectItem(item: DisplayedLocation) {
        selectedItem.value = item
    }

    fun publishSelectedName() {
        // Reads the country code of the first result row, not of the selected one; a hint row or
        // an empty list passes null into ofNullable.
        val country = (addressItems.value?.firstOrNull() as? DisplayedLocation)?.address?.countryCodeIso
        messages.value = FeatureFlag.ofNullable(country)
    }

    fun setPendingLatLon(latLon: GeoCoordinate?) {
        selectedLatLon = latLon
    }

    fun submitLatLon(latLon: GeoCoordinate, searchRequested: Boolean, singleMode: Boolean) {
        this.selectedLatLon = null

        // A requested search goes straight into the stream without startSearch, leaving
        // pendingAction and initialLoad unchanged; otherwise the coordinate is only stored for a
        // later startSearch and the mode is set directly.
        when (searchRequested) {
            true -> searchSubject.onNext(latLon)
            else -> {
                pendingLatLon.value = latLon
                setMode(if (singleMode) 1 else 2)
            }
        }
    }

    fun buildAddress(manualAddress: ManualAddressEntry?): LocationSelection {
        val selection = selectedItemLive.value?.address
        val params = buildSearchParams(manualAddress)
        // The geocoded selection is used only without a manual address, and the map and device
        // branches then require a selected item, because geoAddress is asserted non-null.
        val geoAddress = selection?.takeIf { manualAddress == null }?.let {
            GeoAddress(
                it,
                geocodeManager.name
            )
        }

        return when {
            manualAddress != null -> LocationSelection.ManualAddress(params)
            pendingAction is Sentinel.BackwardSentinel -> LocationSelection.ReverseGeocodedFromMap(
                geoAddress!!
            )
            else -> LocationSelection.DeviceLocation(geoAddress!!, params)
        }
    }

    fun buildSearchParams(manualAddress: ManualAddressEntry?): LocationParcel {
        val geocodeResult = selectedItem.value?.address
        // isDeviceLocation holds only before any startSearch has found a coordinate and when no
        // manual address is given.
        val fromSearch = manualAddress != null

        return LocationParcel(
            manualAddress = manualAddress,
            reversedGeocodedAddress = geocodeResult,
            isDeviceLocation = (initialLoad && !fromSearch),
        )
    }

}
