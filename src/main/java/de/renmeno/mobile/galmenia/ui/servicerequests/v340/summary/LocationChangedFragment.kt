/*
 * Shows a dialog that puts two stored positions on a map, with a marker on the original one, and
 * reports the user's choice to the parent through the fragment result API. The factory saves both
 * positions as four doubles in the arguments, and the private getters rebuild them into
 * coordinates whenever the map is set up. onCreateView installs the map child fragment and the
 * button listeners. onResume redraws the map each time the dialog returns to the front. A button
 * press either dismisses without a result or sends one action and then dismisses.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests.v340.summary

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope

import de.renmeno.base.BaseBindingInjectFragment
import de.renmeno.mobile.galmenia.R

import app.binding.LocationChangedBinding
import databinding.NumberTextBinding

import app.address.form.FragmentFactory
import app.address.form.LocationMapFragment
import app.address.form.MapLocationController

import app.ext.withArguments

import geo.coord.GeoCoordinate

import conversion.toMapCoordinates

import navigation.NavigationHelper

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LocationChangedFragment : BaseBindingInjectFragment<LocationChangedBinding>() {
    /**
     * These actions reach the listener of the request key; the close button sends neither.
     */
    enum class LocationChangedAction {
        REDETERMINE_BREAKDOWN_LOCATION,
        REQUEST_BREAKDOWN_ASSISTANCE
    }

    companion object Factory {
        /**
         * The argument keys must match the strings the getters read, or the map setup finds no
         * positions.
         */
        fun create(
            currentLocation: Location,
            originalLocation: Location
        ) = LocationChangedFragment().withArguments(
            "originalLocationLatitude" to originalLocation.latitude,
            "originalLocationLongitude" to originalLocation.longitude,
            "currentLocationLatitude" to currentLocation.latitude,
            "currentLocationLongitude" to currentLocation.longitude
        )
    }

    @Inject
    lateinit var fragmentProvider: FragmentFactory

    /**
     * Returns null only when no arguments bundle is set; a missing key reads as 0.0 from
     * Bundle.getDouble. Longitude is passed to the constructor before latitude.
     */
    private val originalLocation: GeoCoordinate?
        get() {
            return GeoCoordinate(
                arguments?.getDouble("originalLocationLongitude") ?: return null,
                arguments?.getDouble("originalLocationLatitude") ?: return null
            )
        }

    private val currentLocation: GeoCoordinate?
        get() {
            return GeoCoordinate(
                arguments?.getDouble("currentLocationLongitude") ?: return null,
                arguments?.getDouble("currentLocationLatitude") ?: return null
            )
        }

    private fun setupClickListeners() {
        binding.closeButton.setOnClickListener(::onCloseClicked)
        binding.redetermineButton.setOnClickListener(::onRedetermineClicked)
        binding.requestAssistanceButton.setOnClickListener(::onRequestAssistanceClicked)
    }

    private fun onCloseClicked(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onRedetermineClicked(view: View) {
        sendResultAndDismiss(LocationChangedAction.REDETERMINE_BREAKDOWN_LOCATION)
    }

    private fun onRequestAssistanceClicked(view: View) {
        sendResultAndDismiss(LocationChangedAction.REQUEST_BREAKDOWN_ASSISTANCE)
    }

    /**
     * The enum goes into the bundle as a Serializable value. The parent must listen on the same
     * request key and read the same result key. The result is set before the dialog is dismissed.
     */
    private fun sendResultAndDismiss(action: LocationChangedAction) {
        val resultKey = "LocationChangedFragment.LocationChangedAction:RESULT_KEY"

        setFragmentResult("LocationChangedFragment:REQUEST_KEY", bundleOf(resultKey to action))

        dismissAllowingStateLoss()
    }

    private fun setupDialog() {
        NavigationHelper.setupUI(this, 24)
    }

    /**
     * This runs on every resume, so it first clears earlier tappables to keep markers from
     * stacking up. Without both positions it does nothing. The marker is a number view labelled
     * "1" at the original position, and the camera is then fitted to both positions at zoom 8.
     */
    private fun setupMap() {
        val originalLocation = originalLocation ?: return
        val currentLocation = currentLocation ?: return

        val markerBinding = NumberTextBinding.inflate(LayoutInflater.from(requireContext()), binding.container, false)
        markerBinding.text.text = "1"

        val controller = MapLocationController(originalLocation, markerBinding)

        getMapFragment()?.clearTappables()

        lifecycleScope.launch {
            // Short delay before the map fragment is updated.
            delay(100)

            getMapFragment()?.addTappableElement(controller)

            val mapPoints = listOf(originalLocation.toMapCoordinates(), currentLocation.toMapCoordinates())

            getMapFragment()?.zoomToLocations(mapPoints, zoom = 8)
        }
    }

    /**
     * Returns null when the child is missing or is not a LocationMapFragment, and each map call is
     * then skipped.
     */
    private fun getMapFragment() = childFragmentManager.findFragmentById(R.id.map_fragment) as? LocationMapFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        _binding = LocationChangedBinding.inflate(inflater, container, false)

        // On recreation the child fragment manager restores the map fragment itself, so replacing
        // it here would throw away that restored instance.
        if (savedInstanceState == null) {
            childFragmentManager.commit {
                replace(R.id.map_fragment, fragmentProvider.createThirdFragment())
            }
        }

        setupClickListeners()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        setupMap()
    }

    override fun onViewCreated(view: View, savedInstanceBundle: Bundle?) {
        super.onViewCreated(view, savedInstanceBundle)

        // The observer is attached to the view lifecycle, not the fragment's, so each recreated
        // view gets its own observer.
        viewLifecycleOwner.lifecycle.addObserver(LocationChangedLifeCycleObserver(::setupDialog))
    }
}
