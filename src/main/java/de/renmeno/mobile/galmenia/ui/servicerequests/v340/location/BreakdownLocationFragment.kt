/*
 * Lets the user pick a breakdown location on a map, from search results or by manual address
 * entry, then stores it in the service request and navigates on. Map callbacks (marker selection,
 * position fixes, zoom) feed LocationSearchViewModel, whose LiveData in turn draws markers and
 * toggles buttons. positionFix is shared state: while it stays null, a delayed check opens a GPS
 * dialog whose buttons lead to manual entry, an abroad call or closing the activity. The manual
 * entry child is added and removed under the tag "MANUAL_ADDRESS_ENTRY", and its result returns
 * through accept. Both paths reach applyManualAddress, which either warns about a dangerous
 * location or runs navigateNext.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests.v340.location

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import common.FeatureFlag
import de.renmeno.base.BaseBindingDaggerFragment
import de.renmeno.mobile.galmenia.R
import app.injection.EmergencyNumbersRepository
import app.binding.BreakdownLocationBinding
import app.binding.NumberBinding
import databinding.NumberTextBinding
import app.address.form.AddressConsumer
import app.address.form.DangerousLocationWarningDialog
import app.address.form.FragmentFactory
import app.address.form.GpsDisabledContent
import app.address.form.InfoDialogFragment
import app.address.form.LocationMapFragment
import app.address.form.ManualAddressEntry
import app.address.form.MapLocationController
import app.address.form.toUiLocation
import app.ext.Logger
import app.ext.dial
import app.ext.hide
import app.ext.isPermissionGranted
import app.ext.show
import app.ext.withArguments
import app.ext.lazyUnsafe
import app.ui.widget.setGoneIf
import app.ui.widget.setVisibleOrGone
import geo.CompassReading
import geo.MercatorProjection
import geo.coord.GeoCoordinate
import kotlin.math.max
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import overlay.OverlayMarkersPadding
import galmenia.flow.ServiceRequestViewModel
import ui.AnalyticsTracker
import ui.LocationListEntry
import ui.LocationSearchViewModel

class BreakdownLocationFragment : BaseBindingDaggerFragment<BreakdownLocationBinding>(),
                                  LocationMapFragment.MapCallback,
                                  AddressConsumer
{
    companion object


    // Last coordinate passed to onMarkerSelected, used to drop repeated reports of the same point
    // and to allow later submits.
    private var lastLonLatWgs84: GeoCoordinate? = null

    // Read in onCreateView and setManualEntryVisible, so it must be set before the view is
    // created.
    lateinit var fragmentProvider: FragmentFactory

    lateinit var serviceRequestViewModel: ServiceRequestViewModel

    lateinit var resourcesRepository: EmergencyNumbersRepository

    // Assigned in onCreateView; callAbroad reads it, so calling that earlier would throw
    // UninitializedPropertyAccessException.
    private lateinit var callNotSupported: String

    // Most recent GPS dialog; it is dismissed before a new one is shown, so at most one is tracked
    // here.
    private  var gpsDialog: DialogFragment? = null
    // Latest fix from onLocationUpdated. Null means no fix yet, which lets the delayed GPS dialog
    // open.
    private var positionFix: CompassReading? = null
    // Scoped to the activity, so fragments of the same activity using this factory share one
    // instance. Creation is deferred because requireActivity fails before attachment.
    private val viewModelLazy = lazyUnsafe {
        ViewModelProvider(requireActivity(),vmFactory)[LocationSearchViewModel::class.java]
    }

    private val viewModel: LocationSearchViewModel
        get() = viewModelLazy.value


    // Looked up on each access, so it is null until the child transaction from onCreateView has
    // run.
    private val mapFragment: LocationMapFragment?
        get() = childFragmentManager.findFragmentById(R.id.map_fragment) as? LocationMapFragment

    private val gpsDialogListener = GpsDialogListener()

    // The first marker report is only stored as pending, not submitted; see onMarkerSelected.
    private var firstFix = true

    private inner class GpsDialogListener : InfoDialogFragment.InfoDialogListener {

        override fun onSmall() {
            gpsDialog?.dismissAllowingStateLoss()
            callAbroad()
        }

        override fun onSecondary() {
        }

        override fun onBackPressed() {}

        /**
         * Opens manual entry with no preselected country and no animation, then closes the dialog.
         */
        override fun onPrimary() {
            setManualEntryVisible(FeatureFlag.empty(), open = true, disableAnimation = true)
            gpsDialog?.dismissAllowingStateLoss()
        }

        /**
         * Runs on every dismissal, including those after onSmall and onPrimary.
         */
        override fun onDismiss() {
            binding.bottomSheet.visibility = View.VISIBLE
            if (!requireActivity().isFinishing) {
                try {
                    //Commit Manual address transition
                    childFragmentManager.executePendingTransactions()
                } catch (e: IllegalStateException) {
                    // The error is logged and ignored, so the manual-entry check below still runs.
                    Logger.error(this, "Failed to execute pending transitions ", e)
                }
                //Either manual address or map
                if (findManualAddressFragment() == null && !requireActivity().isDestroyed) {
                    requireActivity().finish()
                }
            }
        }
    }

    // Uses the fragment's lifecycleScope, so the coroutine is cancelled when the fragment is
    // destroyed. isStateSaved blocks showing a dialog after state was saved; each onResume without
    // a fix starts another timer.
    private fun postGpsNotFoundDelayed() {

        lifecycleScope.launch {
            delay(5000)
            if (positionFix == null && !childFragmentManager.isStateSaved) {
                showGpsDialog()
            }
        }
    }

    private fun observeViewModel() {
        // Messages are one-shot: the value is reset to null before acting, so a new observer does
        // not reopen manual entry, and the null update is skipped by the let.
        viewModel.messages.observe(viewLifecycleOwner) { it ->
            it?.let {
                viewModel.messages.value = null
                setManualEntryVisible(it, true, false)
            }
        }
        viewModel.resultItems.observe(viewLifecycleOwner) {
            showLocationMarkers(it)
        }
    }

    private fun showGpsDialog() {
        AnalyticsTracker.trackNoLocation(requireActivity())
        gpsDialog?.dismissAllowingStateLoss()
        GpsDisabledContent().also {
            it.listener = gpsDialogListener
            it.show(childFragmentManager, "GPS")
            gpsDialog = it
        }
    }

    // Boolean compareTo orders false before true, and sortedWith is stable, so unselected entries
    // keep their order. Entries without a location are dropped. Selected entries get
    // NumberTextBinding and the rest NumberBinding.
    private fun showLocationMarkers(data: List<LocationListEntry>) {
        val points = data.filterIsInstance<LocationListEntry.DisplayedLocation>()
        val mapFrag = mapFragment
        mapFrag?.clearTappables()

        val inflater = LayoutInflater.from(requireContext())
        Logger.debug(this, "Points: ${points.size}, ${points.joinToString("\n")}")
        //Selected item always at the end
        val bindings = points.sortedWith { a, b -> a.selected.compareTo(b.selected) }
            .mapNotNull { li ->
                val position = li.address.location
                if (position != null) {
                    val binding = when  {
                        li.selected -> NumberTextBinding.inflate(inflater, binding.container, false)
                        else -> NumberBinding.inflate(inflater, binding.container, false)
                    }
                    (binding as? NumberTextBinding)?.text?.text = li.ordinalLabel
                    (binding as? NumberBinding)?.uiLocationNumber?.text = li.ordinalLabel
                    // The else branch cannot match, because only the two binding types above are
                    // inflated.
                    when (binding) {
                        is NumberTextBinding -> binding.clickTarget
                        is NumberBinding     -> binding.uiClickTarget
                        else                 -> error("Invalid binding")
                    }
                        .setOnClickListener {
                        viewModel.selectItem(li)
                    }
                    MapLocationController(position, binding)
                } else null
            }

        val bounds = measureMarkerBounds(bindings)

        mapFrag?.showElementsOnMap(bindings, bounds)
    }

    /**
     * 1. Get the offset from the last marker's number view.
     * 2. Measure max size (only the text is part of the size calculation)
     */
    private fun measureMarkerBounds(markers: List<MapLocationController>): OverlayMarkersPadding {
        // The fold ignores its accumulator, so the result is the width of the last marker's
        // locationNumber, or 0 if that marker is not a NumberTextBinding. Since selected entries
        // are sorted last, this is the selected marker's width when one exists.
        val offset = markers.fold(0) { _, sm ->
            (sm.binding as? NumberTextBinding)?.locationNumber?.run {
                measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                measuredWidth
            } ?: 0
        }
        var maxWidth = 0
        var maxHeight = 0

        markers
            .forEach { sm ->
                val view = when (val binding = sm.binding) {
                    is NumberTextBinding -> binding.text
                    is NumberBinding     -> binding.uiLocationNumber
                    else                 -> error("Invalid binding")
                }
                // Example: offset 30 px, widest label 50 px, tallest 20 px gives horizontal
                // padding (30+50)*0.8 = 64 and vertical padding 20*2.5 = 50.
                view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

                maxWidth = max(view.measuredWidth, maxWidth)
                maxHeight = max(view.measuredHeight, maxHeight)

            }

        //Multiply the label height such that there is more place added to the bottom of the scaled
        //down image rectangle
        return OverlayMarkersPadding(
            paddingHorizontal = (offset + maxWidth) * 0.8,
            paddingVertical = maxHeight * 2.5
        )
    }


    // Converts the user location marker's map position to lon/lat, submits it without requesting a
    // search and then starts the manual search. Nothing happens when no map fragment is attached.
    private fun useMapCenterAsLocation() {
        mapFragment?.let { map ->
            val point = MercatorProjection.mapToLonLat(map.userLocationMarker.position)
            map.refreshUserLocation()
            viewModel.submitLatLon(point.toUiLocation(), searchRequested = false, singleMode = false)
            viewModel.searchWithManual()
        }
    }

    // Vehicle and bicycle data are always cleared. The validity check decides whether owner and
    // request type are cleared or the selected time parcel is.
    private fun clearServiceRequestLocation() {
        serviceRequestViewModel.vehicleData = null
        serviceRequestViewModel.userSelectedUsersBicycle = null

        if (serviceRequestViewModel.isAccidentLocationValid()) {
            serviceRequestViewModel.iAmVehicleOwner = null
            serviceRequestViewModel.requestType = null
        } else {
            serviceRequestViewModel.selectedTimeParcel = null
        }
    }

    // A null manualAddress comes from the map button. With neither a selected address nor a manual
    // one, the selection is only published and no navigation happens.
    private fun applyManualAddress(manualAddress: ManualAddressEntry?) {
        val selectedAddressFromAdac = viewModel.selectedItemLive.value?.address

        if (selectedAddressFromAdac == null && manualAddress == null) {
            //Sync selection to service request view model
            viewModel.publishSelectedName()
            return
        }
        val isManuallyEdited = manualAddress != null
        serviceRequestViewModel.accidentLocation = viewModel.buildAddress(manualAddress)

        // Only an unedited dangerous selection shows the warning; a manual address skips it and
        // navigates.
        if (selectedAddressFromAdac?.dangerous == true && !isManuallyEdited) {
            DangerousLocationWarningDialog().show(childFragmentManager, "")
        } else {
            navigateNext()
        }
    }

    // The location data is cleared before the validity check, and the check's result picks the
    // destination: breakdown type if valid, vehicle selection otherwise.
    private fun navigateNext() {
        clearServiceRequestLocation()
        if (serviceRequestViewModel.isAccidentLocationValid()) {
            findNavController().navigate(
                    LocationDirections.toBreakdownTypeSelection())
        } else {
            findNavController().navigate(
                    LocationDirections.toVehicleSelection())
        }
    }


    // Public wrapper so callers outside this class can continue the flow.
    fun navigateToNextStep() {
        navigateNext()
    }


    private fun callAbroad() {
        AnalyticsTracker.trackAusland(requireActivity())
        val abroad = resourcesRepository.getEmergencyNumbers().abroad
        // callNotSupported is passed along with the abroad number.
        requireActivity().dial(abroad, 2222, callNotSupported)
    }

    /**
     * Disables the chip button by removing its click listener and consuming all touch events.
     */
    private fun disableChipTouch() {
        // Runs on every onResume. The touch listener returns true, so all touches on the chip are
        // consumed.
        binding
            .markLocationButton
            .findViewById<Button>(R.id.uiChipButton)?.let {
                it.isClickable = false
                it.setOnClickListener(null)
                it.setOnTouchListener {v, _ -> true}
            }
    }

    // Turns manual entry off in the view model and hides the not-found text;
    // onLocationPermissionGranted does the reverse.
    override fun onLocationPermissionDenied() {
        viewModel.setManualEntry(false)

        binding.locationNotFoundText.hide()
    }

    override fun accept(manualAddressEntry: ManualAddressEntry) {
        applyManualAddress(manualAddressEntry)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View
    {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = BreakdownLocationBinding.inflate(inflater, container, false)

        ((activity as? AppCompatActivity)
                ?.apply { setSupportActionBar(binding.toolbar) })?.supportActionBar
            ?.run {
                setDisplayHomeAsUpEnabled(true)
                setTitle(R.string.galmenia_select_location_toolbar_title)
            }

        callNotSupported =
            getString(R.string.galmenia_request_summary_toast_call_not_supported_error_android)

        // Only on first creation; after a restore the FragmentManager brings back its children,
        // and replacing them again would recreate them.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.bottomSheetContent, fragmentProvider.createLocationFragment())
                .replace(R.id.map_fragment, fragmentProvider.createThirdFragment())
                .commit()
        }
        binding.breakdownLocationPill.setOnClickListener { viewModel.searchWithGps() }

        binding.mapLocationButton.setOnClickListener {
            applyManualAddress(null)
        }

        binding.centerOnLocationButton.setOnClickListener {
            useMapCenterAsLocation()
        }

        viewModel.isSingleMode.observe(viewLifecycleOwner) {
            binding.mapCenterIcon.setVisibleOrGone(it)
        }

        viewModel.progressVisible.observe(viewLifecycleOwner) {
            // The pill and the mark button are mutually exclusive: the pill shows while
            // progressVisible is true.
            binding.breakdownLocationPill.setGoneIf(!it)
            binding.markLocationButton.setGoneIf(it)
        }
        viewModel.modeLive.observe(viewLifecycleOwner) {
            binding.breakdownLocationPill.setState(it)
        }

        viewModel.hasSelection.observe(viewLifecycleOwner) {
            binding.mapLocationButton.isEnabled = it
        }

        observeViewModel()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The GPS timeout starts only when fine location is granted and no fix has arrived.
        if (requireActivity().isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (positionFix == null) {
                postGpsNotFoundDelayed()
            }
        }
        disableChipTouch()
    }

    override fun onStart() {
        super.onStart()

        AnalyticsTracker.trackLocation(requireActivity())
    }

    override fun onLocationPermissionGranted() {
        viewModel.setManualEntry(true)
        binding.locationNotFoundText.show()
    }

    // Repeated coordinates are ignored. The first distinct one is stored as pending and the method
    // returns. After that, last is always non-null, so every later new coordinate is submitted
    // with the manual and tap flags.
    override fun onMarkerSelected(lonLatWgs84: GeoCoordinate, updateChipButton: Any?,  isManual: Boolean, isTap: Boolean) {
        if (lonLatWgs84 != lastLonLatWgs84) {
            val p = positionFix
            val last = lastLonLatWgs84
            lastLonLatWgs84 = lonLatWgs84


            if(firstFix) {
                viewModel.setPendingLatLon(lonLatWgs84)
                firstFix=false
                return
            }
            if (last != null ||  p!= null ) {
                viewModel.submitLatLon(lonLatWgs84, isManual, isTap)
            }
        }
    }

    override fun onLocationUpdated(positionFix: CompassReading) {
        this.positionFix = positionFix
    }

    override fun onZoomChanged(zoom: Double) {
        Logger.debug(this, "MapZoom $zoom")

        // Example: zoom 12.5 posts true (pill shown, mark button hidden); zoom 14 posts false.
        viewModel.progressVisible.postValue(zoom<=13.0)
    }

    fun findManualAddressFragment(): Fragment? {
        return childFragmentManager.findFragmentByTag("MANUAL_ADDRESS_ENTRY")
    }

    // Removes the tagged fragment when it exists and open is false, and adds it when it is absent
    // and open is true. In the other two cases it does nothing. forCountry.value goes to the new
    // fragment as its preselected country code.
    fun setManualEntryVisible(forCountry: FeatureFlag<String>, open: Boolean, disableAnimation: Boolean = false) {
        AnalyticsTracker.setAddressEntryMode(open)
        AnalyticsTracker.trackLocation(requireActivity())
        val fragment = findManualAddressFragment()
        if (fragment != null && !open) {
            childFragmentManager
                .beginTransaction()
                .remove(fragment).commit()
        } else if (fragment == null && open) {
            val t = childFragmentManager
                .beginTransaction()

            // The enter animation plays on add and exit_to_right on pop-exit; passing 0 leaves the
            // other two slots unanimated.
            if (!disableAnimation) {
                t.setCustomAnimations(
                        R.anim.enter_from_right,
                        0,
                        0,
                        R.anim.exit_to_right)
            }

            t.add(R.id.uiManualEntryContainer,
                        fragmentProvider.createSecondFragment()
                                .withArguments("PRESELECTED_COUNTRY_CODE_ARG" to forCountry.value),
                        "MANUAL_ADDRESS_ENTRY")

            t.commit()
        }
    }
}
