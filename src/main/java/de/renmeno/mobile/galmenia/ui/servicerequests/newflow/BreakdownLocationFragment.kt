/*
 * Lets the user pick a breakdown location on a map, then stores that choice for the service
 * request and moves on to breakdown type selection. The fragment hosts a map and a bottom-sheet
 * child fragment, observes LocationSelectionViewModel to draw location markers, and feeds map
 * location and position-fix callbacks back into it. After resume with fine-location permission and
 * no fix yet, a 5-second timeout on a shared Handler opens a GpsDialog that offers a call or
 * manual address entry. Confirming a location or entering one manually builds a location request
 * and optional LocationDetails for NewRequestViewModel.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests.newflow

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.common.base.Optional
import de.renmeno.mobile.core.geo.GeoPoint
import de.renmeno.mobile.core.resources.ResourcesRepository
import de.renmeno.mobile.galmenia.apil.geocoding.ReverseGeocodeManager
import de.renmeno.mobile.galmenia.request.LocationDetails
import de.renmeno.mobile.galmenia.ui.servicerequests.ServiceRequestUtils
import de.renmeno.mobile.pannenhilfecomponent.R
import de.renmeno.mobile.pannenhilfecomponent.databinding.FragmentBreakdownLocationBinding
import lib.android.base.BaseBindingFragment
import lib.android.util.common.ArgumentsUtils
import lib.android.util.common.Logger
import lib.android.util.common.MenuTinter
import lib.android.util.common.PhoneUtils
import lib.android.util.common.ViewUtils
import lib.android.location.selection.Analytics
import lib.android.location.selection.LocationEntry
import lib.android.location.selection.LocationSelectionViewModel
import lib.android.location.selection.ui.FragmentProvider
import lib.android.location.selection.ui.GpsCallbacks
import lib.android.location.selection.ui.GpsDialog
import lib.android.location.selection.ui.MapFragment
import lib.android.location.selection.ui.MapMarker
import lib.android.location.selection.ui.ManualAddress
import lib.android.location.selection.ui.ManualAddressListener
import lib.android.location.selection.ui.NoLocationDialog

/**
 * Receives map callbacks as MapFragment.Listener and manual-entry results as
 * ManualAddressListener, so the hosted child fragments report straight into this class.
 */
class BreakdownLocationFragment :
    BaseBindingFragment<FragmentBreakdownLocationBinding>(R.layout.fragment_breakdown_location),
    MapFragment.Listener, ManualAddressListener {
    /**
     * Last non-null location reported by the map, passed to createLocationRequest; reset to null
     * when the map reports no location.
     */
    private var currentLocation: GeoPoint? = null
    /**
     * Only assigned by onPositionFixReceived; while it stays null, each onResume with permission
     * schedules the GPS timeout again.
     */
    private var lastPositionFix: g.e.a.b.e.d? = null
    /**
     * Built without an explicit Looper, so it posts to the looper of the thread that constructs
     * the fragment.
     */
    private val handler = Handler()
    /**
     * Routes the first distinct non-null location to onInitialLocation; every later one goes to
     * onLocationChanged.
     */
    private var firstLocationPending = true
    private val gpsTimeoutRunnable: Runnable = Runnable { showGpsDialog() }
    /**
     * Most recent GpsDialog shown, kept so the dialog listener and showGpsDialog can reach it
     * again.
     */
    private var gpsDialog: DialogFragment? = null

    /**
     * Assigned in onCreateView, so the call helpers must only run after the view exists.
     */
    private lateinit var callNotSupported: String

    /**
     * These lateinit dependencies are never assigned here; they must be set before onCreateView,
     * or the first access throws UninitializedPropertyAccessException.
     */
    lateinit var reverseGeocodeManager: ReverseGeocodeManager

    lateinit var locationSelectionViewModel: LocationSelectionViewModel

    lateinit var newRequestViewModel: NewRequestViewModel

    lateinit var resourcesRepository: ResourcesRepository

    lateinit var fragmentProvider: FragmentProvider

    /**
     * Callbacks from the GpsDialog opened by the timeout.
     */
    private val locationListener = object : GpsCallbacks.Listener {
        override fun onShown() {}

        override fun onCallAbroadClicked() {
            gpsDialog?.G()
            callAbroadNumber()
        }

        override fun onCancelled() {}

        // Pending child transactions are flushed before the check below, so a manual-entry
        // fragment added in onEnterAddressClicked is already findable by tag; without it the
        // activity would finish under the user.
        override fun onDismiss() {
            binding.uiContent.visibility = View.VISIBLE

            if (requireActivity().isFinishing) return
            try {
                childFragmentManager.executePendingTransactions()
            } catch (e: IllegalStateException) {
                // If the manager cannot execute now, the failure is only logged and the check
                // still runs.
                Logger.error(this, "Failed to execute pending transitions ", e)
            }

            // Closing the dialog without opening manual entry leaves no way to pick a location, so
            // the activity finishes.
            if (manualAddressEntryFragment == null && !requireActivity().isDestroyed) {
                requireActivity().finish()
            }
        }

        override fun onEnterAddressClicked() {
            // Added without animation, before the dialog goes away, so onDismiss finds the
            // fragment.
            showManualEntryFragment(Optional.absent(), true, true)
            gpsDialog?.G()
        }
    }

    private fun finishActivity() {
        requireActivity().finish()
    }

    private fun cancelGpsTimeout() {
        // Passing null removes every callback and message on this handler, not just
        // gpsTimeoutRunnable.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Despite the name, this only centers the map on the current location, and does nothing while
     * no map fragment is attached.
     */
    private fun dismissMapFragmentDialog() {
        val fragment = mapFragment
        fragment?.centerOnCurrentLocation()
    }

    /**
     * Returns true when a manual-entry fragment was present and a hide was requested, or false so
     * the caller finishes the activity instead.
     */
    private fun dismissManualEntry() = when (manualAddressEntryFragment) {
        null -> false
        else -> {
            showManualEntryFragment(Optional.absent(), false)
            true
        }
    }

    /**
     * Called with null from the confirm button and with a value from manual entry. If both the
     * selected geocoded address and the manual address are missing, only onNoLocationSelected runs
     * and nothing is stored.
     */
    private fun submitManualAddress(manualAddress: ManualAddress?) {

        val found = locationSelectionViewModel.selectedLocation().value as LocationEntry.Found?
        val geocodedAddress = found?.address()

        if (geocodedAddress == null && manualAddress == null) {
            locationSelectionViewModel.onNoLocationSelected()
            return
        }

        val newLocationRequest = locationSelectionViewModel.createLocationRequest(
            lastPositionFix,
            manualAddress,
            currentLocation
        )
        // Details exist only for a geocoded pick without a manual address; manual entry stores
        // null details.
        val locationDetails = if (geocodedAddress == null || manualAddress != null) {
            null
        } else {
            LocationDetails(
                geocodedAddress.position()?.latitude(),
                geocodedAddress.position()?.longitude(),
                formatted = geocodedAddress.formatted(),
                terse = geocodedAddress.terse(),
                long = geocodedAddress.longFormat(),
                addressForOutput = mutableListOf(
                    geocodedAddress.street(),
                    geocodedAddress.houseNumber()
                ).apply {
                    // The unit number is appended only when present, e.g. street "Main", house
                    // "5", unit "2" gives "Main, 5, 2", and without a unit "Main, 5".
                    geocodedAddress.unitNumber()?.let { add(it) }
                }.joinToString(", "),
                reverseGeocoderName = reverseGeocodeManager.reverseGeocoderName(),
                country = geocodedAddress.components().country(),
                countryFips = geocodedAddress.components().countryFips(),
                countryLocoliusId = geocodedAddress.components().countryLocoliusId(),
                countryApilId = geocodedAddress.components().countryApilId(),
                stateLocoliusId = geocodedAddress.components().stateLocoliusId(),
                stateApilId = geocodedAddress.components().stateApilId(),
                stateFips = geocodedAddress.components().stateFips(),
                region = geocodedAddress.components().region(),
                regionFips = geocodedAddress.components().regionFips(),
                locality = geocodedAddress.components().locality(),
                countyLocoliusId = geocodedAddress.components().countyLocoliusId(),
                countyApilId = geocodedAddress.components().countyApilId(),
                countyFips = geocodedAddress.components().countyFips(),
                street = geocodedAddress.street(),
                houseNumber = geocodedAddress.houseNumber(),
                unitNumber = geocodedAddress.unitNumber(),
                requiresConfirmation = geocodedAddress.requiresConfirmation()
            )
        }

        // Both setters always run, so a manual address also clears details stored by an earlier
        // pick.
        newRequestViewModel.setLocationRequest(newLocationRequest)
        newRequestViewModel.setLocationDetails(locationDetails)

        when {
            // Navigates unless a geocoded pick still needs confirmation and no manual address was
            // given; that case shows NoLocationDialog instead and leaves the stored request in
            // place.
            geocodedAddress == null || !geocodedAddress.requiresConfirmation() || manualAddress != null ->
                findNavController().navigate(R.id.action_breakdown_location_selection_to_breakdown_type_selection)
            else -> NoLocationDialog().show(childFragmentManager, "")

        }
    }

    /**
     * Sorts unselected entries (false) before the selected one (true), so the selected marker is
     * added last.
     */
    private class LocationComparator : Comparator<LocationEntry.Found> {
        override fun compare(a: LocationEntry.Found?, b: LocationEntry.Found?) =
            a!!.isSelected().compareTo(b!!.isSelected())
    }

    /**
     * Redraws every marker from scratch on each list update; only Found entries are drawn, and
     * tapping a marker selects its entry in the view model.
     */
    private fun showLocations(locations: List<LocationEntry>) {
        val locs = locations.filterIsInstance<LocationEntry.Found>()
        val map = mapFragment
        map?.clearMarkers()
        val inflater = LayoutInflater.from(requireContext())
        locs.sortedWith(LocationComparator()).forEach {
            // Entries without a position get no marker.
            val marker = it.address().position() ?: return@forEach
            val view = if (it.isSelected()) {
                // The selected entry uses a different marker layout from the numbered ones.
                inflater.inflate(R.layout.item_selection_marker, binding.uiMarkerContainer, false) as ViewGroup
            } else {
                inflater.inflate(R.layout.item_number, binding.uiMarkerContainer, false) as ViewGroup
            }

            view.findViewById<TextView>(R.id.uiLocationNumber).text = it.label()
            view.findViewById<View>(R.id.uiClickTarget).setOnClickListener { _ ->
                locationSelectionViewModel.selectLocation(it)
            }

            val mapMarker = MapMarker(marker, view)
            map?.addMarker(mapMarker)
        }
    }

    /**
     * Looked up on each access, so it is null until the child transaction from onCreateView has
     * been committed.
     */
    private val mapFragment: MapFragment?
        get() = childFragmentManager.findFragmentById(R.id.map_fragment) as? MapFragment

    /**
     * Makes the chip button inert: clicks are disabled and the touch listener returns true, so
     * every touch is consumed. It runs on each onResume.
     */
    private fun setupChipTouchListener() {

        binding.uiChipContainer?.let { chipView ->

                val chipButton = chipView.findViewById<Button>(R.id.uiChipButton)
                chipButton?.apply {
                    isClickable = false
                    setOnClickListener(null)
                    setOnTouchListener { _, _ -> true }  // Consume touch events
                }


        }
    }

    /**
     * Sets the host activity's toolbar, adds the child fragments, wires binding actions and starts
     * the view model observers tied to the view lifecycle.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val activity = ServiceRequestUtils.findHostActivity(this)
        activity?.run {
            setSupportActionBar(binding.uiToolbar)
            supportActionBar?.run {
                s(true)
                w(R.string.galmenia_select_location_toolbar_title)
            }
        }

        setHasOptionsMenu(true)

        callNotSupported =
            getString(R.string.galmenia_request_summary_toast_call_not_supported_error_android)

        // Child fragments are added only on first creation, because after a state restore the
        // fragment manager brings them back itself.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .s(R.id.bottomSheetContent, fragmentProvider.bottomSheetFragment())
                .s(R.id.map_fragment, fragmentProvider.mapFragment())
                .j()
        }

        binding.setOnPrimaryAction { locationSelectionViewModel.onPrimaryAction() }
        binding.setOnConfirmLocation { submitManualAddress(null) }
        binding.setViewModel(locationSelectionViewModel)
        binding.uiCenterLocationButton.setOnClickListener { dismissMapFragmentDialog() }

        locationSelectionViewModel.manualEntryRequest().observe(viewLifecycleOwner) {
            // Null values are ignored; each non-null request opens manual entry with animation for
            // that country.
            it ?: return@observe
            locationSelectionViewModel.manualEntryRequest().n(null)
            showManualEntryFragment(it, true)
        }
        locationSelectionViewModel.continueWithoutLocation().observe(viewLifecycleOwner) { hasMarker ->
            if (!hasMarker) return@observe
            locationSelectionViewModel.continueWithoutLocation().n(false)
            clearSelectionAndNavigate()
        }
        locationSelectionViewModel.locations().observe(viewLifecycleOwner) {
            showLocations(it)
        }

        return binding.root
    }

    private fun callAdacNumber() {
        // Uses the phone number from the resources repository and shows the callNotSupported text
        // when calling is impossible.
        PhoneUtils.callNumber(requireActivity(), resourcesRepository.phoneNumbers().adac, 2222, callNotSupported)
    }

    private fun callAbroadNumber() {
        Analytics.trackCallAbroadClicked(requireActivity())
        PhoneUtils.callNumber(requireActivity(), resourcesRepository.phoneNumbers().abroad, 2222, callNotSupported)
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.map_menu, menu)
        MenuTinter.tint(menu, ContextCompat.getColor(requireContext(), R.color.tint_daynight_icon))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val map = mapFragment
        // The map is told about every menu selection before the item is handled.
        map?.onMenuItemSelected()

        when (item.itemId) {
            android.R.id.home -> when {
                // Home first closes an open manual-entry screen and only finishes the activity if
                // none was open.
                !dismissManualEntry() -> requireActivity().finish()
            }
            R.id.map_menu_call -> {
                callAdacNumber()
                Analytics.trackCallClicked(requireActivity())
            }
            R.id.map_menu_center_location -> dismissMapFragmentDialog()
        }

        // The super result is returned for every item, handled or not.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // A timeout pending while the fragment is paused would pop the dialog over another screen,
        // so it is dropped here and in onStop.
        cancelGpsTimeout()
    }

    /**
     * Cancels first so at most one timeout is pending. For example, a resume at t=0 with no fix
     * shows the dialog at t=5 s, unless a fix arrives or a map gesture starts before then.
     */
    private fun scheduleGpsTimeout() {
        cancelGpsTimeout()
        handler.postDelayed(gpsTimeoutRunnable, 5_000)
    }

    override fun onResume() {
        super.onResume()

        // The timeout is only armed when fine location is granted and no fix has arrived yet.
        if (PhoneUtils.hasPermission(
                requireActivity(),
                "android.permission.ACCESS_FINE_LOCATION"
            )
            && lastPositionFix == null
        )
            scheduleGpsTimeout()

        setupChipTouchListener()
    }

    override fun onStart() {
        super.onStart()
        Analytics.trackLocationSelectionShown(requireActivity())
    }
    override fun onStop() {
        super.onStop()
        cancelGpsTimeout()
    }

    fun navigateToBreakdownType() {
        findNavController().navigate(R.id.action_breakdown_location_selection_to_breakdown_type_selection)
    }

    /**
     * Nulls the request and details before navigating, so the next screen sees no location.
     */
    private fun clearSelectionAndNavigate() {
        newRequestViewModel.setLocationRequest(null)
        newRequestViewModel.setLocationDetails(null)
        findNavController().navigate(R.id.action_breakdown_location_selection_to_breakdown_type_selection)
        Analytics.trackContinueWithoutLocation(requireActivity())
    }

    private fun showGpsDialog() {
        Analytics.trackGpsDialogShown(requireActivity())
        // A fresh GpsDialog is created each time and stored, tagged "GPS".
        gpsDialog?.G()
        GpsDialog().apply {
            setListener(locationListener)
            show(childFragmentManager, "GPS")
            gpsDialog = this
        }
    }

    override fun onMapInteractionStarted() {
        // A user moving the map cancels the GPS timeout, and onMapInteractionEnded does not
        // schedule it again.
        cancelGpsTimeout()
        locationSelectionViewModel.setMapIdle(false)
        ViewUtils.hide(binding.uiBottomSheet)
    }

    override fun onMapInteractionEnded() {
        locationSelectionViewModel.setMapIdle(true)
        ViewUtils.show(binding.uiBottomSheet)
    }

    override fun onPositionFixReceived(positionFix: g.e.a.b.e.d) {
        lastPositionFix = positionFix
        cancelGpsTimeout()
    }

    /**
     * Null clears currentLocation, so the next real location counts as a change. Trace: A arrives
     * first and goes to onInitialLocation(A); then B goes to onLocationChanged(B, fromUser); a
     * repeat of B is ignored. After a null, location C is forwarded only if a position fix has
     * been received.
     */
    override fun onLocationChanged(location: GeoPoint?, point: Any?, fromUser: Boolean) {

        if (location == null) {
            currentLocation = null
            return
        }



        if (location != currentLocation) {

            val lastFix = lastPositionFix
            val lastLocation = currentLocation

            currentLocation = location

            if (firstLocationPending) {
                locationSelectionViewModel.onInitialLocation(location)
                firstLocationPending = false
            } else {
                if (lastLocation != null || lastFix != null) {
                    locationSelectionViewModel.onLocationChanged(location, fromUser)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any activity result finishes the activity, whatever the request or result code.
        finishActivity()
    }

    override fun onMapZoomChanged(zoomLevel: Double) {
        Logger.debug(this, "MapZoom $zoomLevel")
        // The zoomed-out flag is true at 13.0 and below, e.g. 13.0 gives true and 13.5 gives
        // false.
        locationSelectionViewModel.zoomedOut().l(zoomLevel <= 13.0)
    }

    override fun onManualAddressEntered(manualAddress: ManualAddress) {
        submitManualAddress(manualAddress)
    }

    /**
     * Found by tag, so it reflects only executed transactions; a just-committed add stays
     * invisible until pending transactions run.
     */
    val manualAddressEntryFragment: Fragment?
        get() = childFragmentManager.findFragmentByTag("MANUAL_ADDRESS_ENTRY")

    /**
     * Analytics are updated on every call. Only two cases act: a fragment is present and show is
     * false, or none is present and show is true; the other two combinations change nothing.
     */
    fun showManualEntryFragment(forCountry: Optional<String>, show: Boolean, skipAnimation: Boolean = false) {

        Analytics.setManualEntryVisible(show)
        Analytics.trackLocationSelectionShown(requireActivity())

        val fragment = this@BreakdownLocationFragment.manualAddressEntryFragment

        when {
            fragment != null && !show -> childFragmentManager.beginTransaction()
                .r(fragment)
                .j()
            fragment == null && show -> childFragmentManager.beginTransaction()
                .apply {
                    // Enter and pop-exit slide animations are set only when skipAnimation is
                    // false; the other two animations stay 0.
                    when (skipAnimation) {
                        false -> setCustomAnimations(R.anim.enter_from_right, 0, 0, R.anim.exit_to_right)
                    }
                }
                .c(
                    R.id.uiManualEntryContainer,
                    fragmentProvider.manualAddressEntryFragment()
                        .apply { ArgumentsUtils.putArgument(this, "PRESELECTED_COUNTRY_CODE_ARG" to forCountry.g()) },
                    "MANUAL_ADDRESS_ENTRY"
                )
                .j()
        }
    }

}
