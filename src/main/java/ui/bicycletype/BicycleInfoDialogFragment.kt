/*
 * Shows a bicycle hint dialog built from BicycleHintBinding; pressing confirm closes it and tells
 * a parent VehicleTypeSelectionFragment to select the bicycle. The binding lives from onCreateView
 * until onDestroyView. setupDialog is passed to a LocationChangedLifeCycleObserver registered on
 * the view lifecycle, so that observer is tied to the view rather than to the fragment.
 */
package ui.bicycletype

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.ui.servicerequests.v340.summary.LocationChangedLifeCycleObserver
import de.renmeno.mobile.galmenia.ui.servicerequests.v340.vehicletype.VehicleTypeSelectionFragment

import app.binding.BicycleHintBinding

import navigation.NavigationHelper

class BicycleInfoDialogFragment : DialogFragment() {

    private var _binding: BicycleHintBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView assigns the binding or after
     * onDestroyView clears it.
     */
    private val binding: BicycleHintBinding
        get() = checkNotNull(_binding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = BicycleHintBinding.inflate(inflater, container, false)
        // Runs after the binding is assigned, because setupClickListeners goes through the checked
        // getter.
        setupClickListeners()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here and holds no destroyed
        // views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycle.addObserver(
            LocationChangedLifeCycleObserver(::setupDialog)
        )
    }

    private fun setupClickListeners() {
        binding.confirmButton.setOnClickListener { closeAndNotifyParent() }
    }

    private fun closeAndNotifyParent() {
        // If the parent is missing or of another type, the cast yields null and the dialog only
        // closes.
        dismissAllowingStateLoss()
        (parentFragment as? VehicleTypeSelectionFragment)?.selectBicycle()
    }

    private fun setupDialog() {
        NavigationHelper.setupUI(this, 24)
    }

    companion object
}
