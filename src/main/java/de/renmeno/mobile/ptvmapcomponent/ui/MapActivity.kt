/*
 * Lets the user pick a location on a map or type an address, then hands the result to a flow
 * controller or returns it as an activity result. onCreate installs the bottom sheet and map
 * fragments and subscribes to the location selection view model, whose items become map markers.
 * Map callbacks store the last coordinate and position fix, and a 5 second timeout shows a GPS
 * dialog unless a fix or found location cancels it first. The confirm button and the manual entry
 * screen both end in submitManualAddress, which builds the location and a reverse geocode result.
 */
package de.renmeno.mobile.ptvmapcomponent.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.google.android.material.appbar.MaterialToolbar
import com.google.common.base.Optional

import common.android.base.BaseBindingActivity
import common.android.extensions.core.callPhoneNumber
import common.android.extensions.core.extra
import common.android.extensions.core.hasPermission
import common.android.extensions.core.hide
import common.android.extensions.core.logDebug
import common.android.extensions.core.logError
import common.android.extensions.core.show
import common.android.extensions.core.tintIcons
import common.android.extensions.core.withArguments
import common.android.location.selection.LocationSelectionItem
import common.android.location.selection.LocationSelectionViewModel
import common.android.location.selection.tracking.LocationSelectionTracking

import de.renmeno.coreui.AdacChipButton
import de.renmeno.coreui.extras.FlowControl
import de.renmeno.mobile.core.geo.GeoCoordinate
import de.renmeno.mobile.core.resources.ResourcesRepository
import de.renmeno.mobile.galmenia.apil.geocoding.ReverseGeocodeManager
import de.renmeno.mobile.galmenia.model.ReverseGeocodeResult
import de.renmeno.mobile.pannenhilfecomponent.AnimIds
import de.renmeno.mobile.pannenhilfecomponent.ColorIds
import de.renmeno.mobile.pannenhilfecomponent.LayoutIds
import de.renmeno.mobile.pannenhilfecomponent.MenuIds
import de.renmeno.mobile.pannenhilfecomponent.StringIds
import de.renmeno.mobile.pannenhilfecomponent.ViewIds
import de.renmeno.mobile.pannenhilfecomponent.databinding.ActivityMapBinding

import geo.positioning.android.location.fix.PositionFix

/**
 * Receives map callbacks (location, fix, zoom) from the map fragment and entered addresses from
 * the manual entry screen.
 */
class MapActivity : BaseBindingActivity<ActivityMapBinding>(LayoutIds.activity_map), PtvMapFragment.Listener,
    ManualAddressEntryListener {

    /**
     * At most one dialog is tracked: each show method dismisses the current one before storing the
     * new one.
     */
    private var activeDialog: DialogFragment? = null

    /**
     * Looked up on every access, so it is null until the fragment transaction from onCreate has
     * run.
     */
    private val mapFragment: PtvMapFragment?
        get() = supportFragmentManager.findFragmentById(ViewIds.map_fragment) as? PtvMapFragment

    /**
     * Non-null exactly while the fragment added under this tag by showManualEntryFragment is
     * attached.
     */
    val manualEntryFragment: Fragment?
        get() = supportFragmentManager.findFragmentByTag("MANUAL_ADDRESS_ENTRY")

    /**
     * Last coordinate reported by onLocationSelected; used to drop repeated reports and passed to
     * createLocation.
     */
    private var lastLocation: GeoCoordinate? = null
    private lateinit var callNotSupported: String
    /**
     * Shared by the location timeout and the delayed center request, so cancelLocationTimeout also
     * drops a pending center request.
     */
    private var handler = Handler()
    /**
     * Set by onPositionFix; while it stays null, onResume restarts the timeout.
     */
    private var lastPositionFix: PositionFix? = null
    /**
     * Makes the first non-null, non-repeated coordinate go to setInitialLocation instead of
     * updateLocation.
     */
    private var firstLocationPending: Boolean = true
    private var locationTimeoutRunnable = Runnable { showGpsDialog() }

    /**
     * Listener for the GPS dialog: positive calls the abroad number, negative switches to manual
     * address entry.
     */
    private val manualEntryListener = object : LocationDialogFragment.Listener {
        override fun onPositiveButtonClicked() {
            activeDialog?.dismiss()
            callAbroad()
        }

        override fun onNegativeButtonClicked() {
            // Manual entry is committed before the dismiss so that onDismiss, after executing
            // pending transactions, finds the fragment and keeps the activity open.
            showManualEntryFragment(Optional.absent(), true, true)
            activeDialog?.dismiss()
        }

        override fun onNeutralButtonClicked() {
        }

        override fun onCloseClicked() {
        }

        // Dismissing the GPS dialog without manual entry open finishes the activity, for example
        // after the abroad call button.
        override fun onDismiss() {
            findViewById<FrameLayout>(ViewIds.bottomSheet).visibility = View.VISIBLE
            if (isFinishing) return

            try {
                // Flushes the commit made in onNegativeButtonClicked so findFragmentByTag sees it;
                // if the fragment manager refuses, the error is logged and the check below still
                // runs.
                supportFragmentManager.executePendingTransactions()
            } catch (e: IllegalStateException) {
                logError("Failed to execute pending transitions ", e)
            }

            if (manualEntryFragment == null && !isDestroyed) {
                finish()
            }
        }
    }

    /**
     * Listener for the location error dialog: positive retries loading, negative calls abroad;
     * dismissing only restores the bottom sheet and keeps the activity open.
     */
    private val errorDialogListener = object : LocationDialogFragment.Listener {
        override fun onPositiveButtonClicked() {
            activeDialog?.dismiss()
            locationSelectionViewModel.reload()
        }

        override fun onNegativeButtonClicked() {
            activeDialog?.dismiss()
            callAbroad()
        }

        override fun onNeutralButtonClicked() {
        }

        override fun onCloseClicked() {
        }

        override fun onDismiss() {
            findViewById<FrameLayout>(ViewIds.bottomSheet).visibility = View.VISIBLE
        }
    }

    /**
     * Read from the intent extra; null selects the standalone mode that returns a result with
     * setResult.
     */
    private val flowControl: FlowControl? by extra("EXTRA_FLOW_CONTROL")

    /**
     * Must be assigned before onCreate, which reads fragmentProvider and
     * locationSelectionViewModel at once; nothing in this class assigns them.
     */
    lateinit var resourcesRepository: ResourcesRepository
    lateinit var reverseGeocodeManager: ReverseGeocodeManager
    lateinit var fragmentProvider: FragmentProvider
    lateinit var locationSelectionViewModel: LocationSelectionViewModel

    /**
     * Run by the location timeout; its dialog ties back to manualEntryListener.
     */
    private fun showGpsDialog() {
        LocationSelectionTracking.trackGpsDialogShown(this)

        activeDialog?.dismiss()
        val dialog = GpsDialogFragment().apply {
            setListener(manualEntryListener)
            show(supportFragmentManager, "GPS")
        }
        activeDialog = dialog
    }

    private fun showErrorDialog() {
        LocationSelectionTracking.trackErrorDialogShown(this)
        activeDialog?.dismiss()

        val dialog = LocationErrorDialogFragment().apply {
            setListener(errorDialogListener)
        }
        activeDialog = dialog
        dialog.show(supportFragmentManager, "ERROR_DIALOG")
    }

    /**
     * Restarting first removes any earlier pending timeout, so only one GPS dialog can be
     * scheduled.
     */
    private fun startLocationTimeout() {
        cancelLocationTimeout()
        handler.postDelayed(locationTimeoutRunnable, 5000)
    }

    private fun cancelLocationTimeout() {
        // A null token removes every callback and message on this handler, not just the timeout
        // runnable.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * A found location stops the timeout and clears the not-found state in both the view model and
     * the text view.
     */
    override fun onLocationFound() {
        cancelLocationTimeout()
        locationSelectionViewModel.setLocationNotFound(false)
        findViewById<TextView>(ViewIds.uiLocationNotFoundText).hide()
    }

    override fun onLocationNotFound() {
        locationSelectionViewModel.setLocationNotFound(true)
        findViewById<TextView>(ViewIds.uiLocationNotFoundText).show()
    }

    /**
     * Any fix cancels the timeout and, being stored, keeps onResume from starting it again.
     */
    override fun onPositionFix(positionFix: PositionFix) {
        lastPositionFix = positionFix
        cancelLocationTimeout()
    }

    private fun finishWithResult() {
        if (flowControl != null) {
            flowControl?.finish(this)
        } else {
            finish()
        }
    }

    private fun dismissMapDialog() {
        mapFragment?.centerOnPosition()
    }

    /**
     * Returns true when manual entry was open and has been removed, so back and home close it
     * instead of leaving.
     */
    private fun closeManualEntry(): Boolean {
        if (manualEntryFragment != null) {
            showManualEntryFragment(Optional.absent(), false)
            return true
        }
        return false
    }

    /**
     * Called with null from the confirm button (uses the selected marker's address) or with an
     * entered address; with neither, it reloads the view model and returns.
     */
    private fun submitManualAddress(manualAddress: ManualAddressEntry?) {
        val selectedMarker = locationSelectionViewModel.selectedItem.value
        val clockSheetLocation = selectedMarker?.address

        if (clockSheetLocation == null && manualAddress == null) {
            locationSelectionViewModel.reload()
            return
        }

        val useFlowControl = flowControl != null

        // A manual address takes precedence: with one present, takeIf below yields null, so no
        // reverse geocode result is built.
        val hasLocation = manualAddress != null
        val location = locationSelectionViewModel.createLocation(
            lastPositionFix,
            manualAddress,
            lastLocation
        )

        // Copies the selected address into a ReverseGeocodeResult; address lines "A" and "B" with
        // no third line join to "A, B", and a third line "C" gives "A, B, C".
        val reverseGeocodeResult = clockSheetLocation?.takeIf { !hasLocation }?.run {
            ReverseGeocodeResult(
                coordinate?.latitude,
                coordinate?.longitude,
                streetName,
                districtName,
                regionName,
                mutableListOf(addressLine1, addressLine2).apply {
                    addressLine3?.let { add(it) }
                }.joinToString(separator = ", "),
                reverseGeocodeManager.provider(),
                properties.municipalityGermanGovernmentalKey,
                properties.ptvStreetSegmentId,
                properties.startHouseNumber,
                properties.endHouseNumber,
                properties.municipalityKey,
                properties.streetId,
                properties.districtId,
                properties.localizedStreetName,
                properties.countryName,
                properties.countryCode,
                properties.municipalityName,
                properties.municipalityId,
                properties.postalCode,
                addressLine1,
                addressLine2,
                addressLine3,
                requiresConfirmation
            )
        }

        if (useFlowControl) {
            // A marker address that requires confirmation goes to a confirmation dialog carrying
            // the location, reverse geocode result and flow control; otherwise the flow advances
            // directly.
            if (clockSheetLocation?.requiresConfirmation == true && !hasLocation) {
                LocationConfirmationDialogFragment().apply {
                    withArguments(
                        "EXTRA_LOCATION" to location,
                        "EXTRA_REVERSE_GEOCODE_RESULT" to reverseGeocodeResult,
                        "EXTRA_FLOW_CONTROL" to flowControl
                    )
                }.show(supportFragmentManager, "")
            } else {
                flowControl?.next(
                    this,
                    "EXTRA_LOCATION" to location,
                    "EXTRA_REVERSE_GEOCODE_RESULT" to reverseGeocodeResult
                )
            }
        } else {
            // Without flow control the location and reverse geocode result come back to the caller
            // with RESULT_OK.
            Intent().apply {
                putExtra("EXTRA_LOCATION", location)
                putExtra("EXTRA_REVERSE_GEOCODE_RESULT", reverseGeocodeResult)
            }.let { intent ->
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }


    /**
     * Any returning activity result, whatever its codes, ends this screen through
     * finishWithResult.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        finishWithResult()
    }

    /**
     * Back with the GPS dialog visible leaves the screen; otherwise it first closes manual entry
     * and only then falls back to default handling.
     */
    override fun onBackPressed() {
        val dialog = activeDialog
        if (dialog is GpsDialogFragment && dialog.isVisible) {
            finish()
        } else if (!closeManualEntry()) {
            super.onBackPressed()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(findViewById<MaterialToolbar>(ViewIds.toolbar))

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(StringIds.galmenia_select_location_toolbar_title)
        }

        callNotSupported = getString(StringIds.galmenia_request_summary_toast_call_not_supported_error_android)

        // Only on first creation; after recreation the fragment manager restores both fragments,
        // so replacing again would rebuild them.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                replace(ViewIds.bottomSheetContent, fragmentProvider.bottomSheetFragment())
                replace(ViewIds.map_fragment, fragmentProvider.mapFragment())
            }.commit()
        }

        binding.apply {
            setOnLocateClick { locationSelectionViewModel.onLocateClicked() }
            // Null means the selected marker's address is submitted.
            setOnConfirmClick { submitManualAddress(null) }
            setViewModel(locationSelectionViewModel)
        }

        // Each handler resets its LiveData after acting so the event runs once; the reset value
        // re-emitted to the observer fails the handler's check.
        locationSelectionViewModel.apply {
            manualEntryCountry.observe(this@MapActivity) { onPendingLocationChanged(it) }
            noLocationRequested.observe(this@MapActivity) { onGpsRequestChanged(it) }
            items.observe(this@MapActivity) { showLocationMarkers(it) }
            errorDialogRequested.observe(this@MapActivity) { onErrorRequestChanged(it) }
        }
    }

    private fun onPendingLocationChanged(pending: Optional<String>?) {
        pending?.let {
            locationSelectionViewModel.manualEntryCountry.value = null
            showManualEntryFragment(it, true)
        }
    }

    private fun onGpsRequestChanged(display: Boolean) {
        if (display) {
            locationSelectionViewModel.noLocationRequested.value = false
            returnEmptyResult()
        }
    }

    private fun onErrorRequestChanged(display: Boolean?) {
        if (display == true) {
            locationSelectionViewModel.errorDialogRequested.value = false
            showErrorDialog()
        }
    }

    /**
     * Rebuilds all markers from scratch; non-address items and addresses without a coordinate are
     * skipped.
     */
    private fun showLocationMarkers(list: List<LocationSelectionItem>) {
        val markers = list.filterIsInstance<LocationSelectionItem.Address>()

        val mapFragment = mapFragment
        mapFragment?.clearMarkers()
        LayoutInflater.from(this).let { inflater ->
            markers
                // selected markers come last so they are drawn on top
                .sortedWith(compareBy { it.isSelected })
                .forEach { item ->
                    val marker = item.address.coordinate ?: return@forEach
                    val view: ViewGroup = if (item.isSelected) {
                        // The map root is passed only for layout parameters; with attachToRoot
                        // false the view is attached later by the map fragment.
                        inflater.inflate(LayoutIds.item_selection_marker, findViewById<RelativeLayout>(ViewIds.map_root), false) as ViewGroup
                    } else {
                        inflater.inflate(LayoutIds.item_number, findViewById<RelativeLayout>(ViewIds.map_root), false) as ViewGroup
                    }

                    with(view) {
                        findViewById<TextView>(ViewIds.uiLocationNumber).text = item.number
                        // Tapping a marker's click target selects its item in the view model.
                        findViewById<View>(ViewIds.uiClickTarget).setOnClickListener { onMarkerClicked(item, it) }
                    }
                    mapFragment?.addMarker(MapMarker(marker, view))
                }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuIds.map_menu, menu)
        menu.tintIcons(ContextCompat.getColor(this, ColorIds.tint_daynight_icon))
        return true
    }

    private fun onMarkerClicked(item: LocationSelectionItem.Address, view: View) {
        locationSelectionViewModel.selectItem(item)
    }

    override fun onStart() {
        super.onStart()
        LocationSelectionTracking.trackScreen(this)
    }

    override fun onStop() {
        super.onStop()
        cancelLocationTimeout()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any menu action first cancels an ongoing map interaction.
        mapFragment?.cancelInteraction()

        when (item.itemId) {
            android.R.id.home -> if (!closeManualEntry()) {
                finish()
            }
            ViewIds.map_menu_call -> {
                callAdac()
                LocationSelectionTracking.trackCallAdac(this)
            }
            // Centering runs after 1000 ms; pausing or stopping before then cancels it with the
            // timeout.
            ViewIds.map_menu_center_location -> handler.postDelayed({
                onCenterLocationRequested()
            }, 1000)
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        cancelLocationTimeout()
    }

    override fun onResume() {
        super.onResume()
        // The timeout runs only with fine location permission and while no position fix has
        // arrived.
        if (hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) && lastPositionFix == null) {
            startLocationTimeout()
        }
        setupMarkLocationChip()
    }

    override fun onMapZoomChanged(level: Double) {
        logDebug("MapZoom $level")
        // Zoom level 13.0 or lower counts as zoomed out: 13.0 gives true, 13.5 gives false.
        locationSelectionViewModel.isZoomedOut.set(level <= 13.0)
    }

    /**
     * The chip's button is made inert, and its touch listener returns true so every touch is
     * consumed before any click handling.
     */
    private fun setupMarkLocationChip() {
        findViewById<AdacChipButton>(ViewIds.ui_mark_location_on_map)?.let { chip ->
            chip.findViewById<Button>(ViewIds.uiChipButton)?.let {
                it.isClickable = false
                it.setOnClickListener(null)
                it.setOnTouchListener { _, _ -> true } // consume all touches
            }
        }
    }

    /**
     * Example: first A sets the initial location; A again is ignored; B then updates, because the
     * old value A was non-null; after a null report, C updates only if a position fix exists.
     */
    override fun onLocationSelected(location: GeoCoordinate?, clockSheetLocation: Any?, origin: Boolean) {
        location?.let {
            if (it == lastLocation) return

            // Old values are captured before lastLocation is overwritten, so the update check sees
            // the previous state.
            val lastPositionFix = lastPositionFix
            val lastLocation = lastLocation

            this.lastLocation = it

            if (firstLocationPending) {
                locationSelectionViewModel.setInitialLocation(it)
                firstLocationPending = false
            } else if (lastLocation != null || lastPositionFix != null) {
                locationSelectionViewModel.updateLocation(it, origin)
            }
        } ?: run {
            lastLocation = null
        }
    }

    override fun onManualAddressEntered(manualAddressEntry: ManualAddressEntry) {
        submitManualAddress(manualAddressEntry)
    }

    private fun onCenterLocationRequested() {
        dismissMapDialog()
    }

    /**
     * Adds or removes the manual entry fragment; when it is already in the requested state nothing
     * changes, but tracking is still recorded.
     */
    fun showManualEntryFragment(forCountry: Optional<String>, enable: Boolean, isRotating: Boolean = false) {
        LocationSelectionTracking.trackManualEntry(enable)
        LocationSelectionTracking.trackScreen(this)

        val existing = manualEntryFragment
        when {
            existing != null && !enable ->
                supportFragmentManager.beginTransaction().apply {
                    remove(existing)
                    commit()
                }
            existing == null && enable ->
                supportFragmentManager.beginTransaction().apply {
                    // isRotating skips the slide animation, as when manual entry opens from the
                    // GPS dialog.
                    if (!isRotating) {
                        setCustomAnimations(AnimIds.enter_from_right, 0, 0, AnimIds.exit_to_right)
                    }
                    add(
                        ViewIds.uiManualEntryContainer,
                        fragmentProvider.manualAddressEntryFragment().apply {
                            // An absent country becomes a null argument.
                            withArguments("PRESELECTED_COUNTRY_CODE_ARG" to forCountry.orNull())
                        },
                        "MANUAL_ADDRESS_ENTRY"
                    )
                    commit()
                }
        }
    }

    /**
     * Calls the abroad number from the resources repository, with request code 2222 and the
     * call-not-supported message loaded in onCreate.
     */
    private fun callAbroad() {
        LocationSelectionTracking.trackCallAbroad(this)
        callPhoneNumber(
            resourcesRepository.phoneNumbers().abroad,
            2222,
            callNotSupported
        )
    }

    /**
     * Same call path as callAbroad but with the adac number and without tracking; the menu handler
     * tracks it.
     */
    private fun callAdac() {
        callPhoneNumber(
            resourcesRepository.phoneNumbers().adac,
            2222,
            callNotSupported
        )
    }

    /**
     * With flow control the flow continues with null location and null reverse geocode result;
     * without it the activity finishes without setResult, so the caller receives RESULT_CANCELED.
     */
    fun returnEmptyResult() {
        if (flowControl != null) {
            flowControl?.next(
                this,
                "EXTRA_LOCATION" to null,
                "EXTRA_REVERSE_GEOCODE_RESULT" to null
            )
        } else {
            finish()
        }
        LocationSelectionTracking.trackNoLocationSelected(this)
    }
}
