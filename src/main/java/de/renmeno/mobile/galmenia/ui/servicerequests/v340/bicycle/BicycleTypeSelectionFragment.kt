package de.renmeno.mobile.galmenia.ui.servicerequests.v340.bicycle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import ci.appCompatActivity
import breakdown2.BreakdownBaseFragment
import app.binding.BicycleTypeSelectionBinding
import app.binding.BreakdownItemBinding
import ui.bicycletype.BicycleTypeViewModel
import si.compoundButtons
import app.channel2.BicycleType

/**
 * Both alert answers submit the chosen type. Yes leads to the license-plate screen; no goes
 * straight to vehicle data.
 */
class BicycleTypeSelectionFragment : BreakdownBaseFragment(), BicycleLicensePlateAlertFragment.LicensePlateAlertListener {
    private var binding: BicycleTypeSelectionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that span the !! throws.
     */
    private val safeBinding: BicycleTypeSelectionBinding get() = binding!!
    lateinit var bicycleTypeViewModel: BicycleTypeViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = BicycleTypeSelectionBinding.inflate(inflater, container, false)
        return safeBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to views that have been destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appCompatActivity()?.apply {
            setSupportActionBar(safeBinding.toolbar)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        setupNextButton()
        bindTypeViews()
    }

    private fun setupNextButton() {
        safeBinding.confirmButton.setOnClickListener {
            // A classic bike skips the alert and is handled like a "no" answer. Every other type
            // is asked about a license plate first.
            if (bicycleTypeViewModel.bycicleType == BicycleType.Bike) {
                onNoClicked()
            } else {
                BicycleLicensePlateAlertFragment().show(childFragmentManager, null)
            }
        }
    }

    private fun bindTypeViews() {
        bindItem(safeBinding.uiBicycleTypeClassicParent, bicycleTypeViewModel.classicBikeItem, ::handleClassicBikeRequest)
        bindItem(safeBinding.uiBicycleTypeEBikeParent, bicycleTypeViewModel.eBikeItem, ::handleEBikeRequest)
        bindItem(safeBinding.uiBicycleTypeCargoParent, bicycleTypeViewModel.cargoBikeItem, ::handleCargoRequest)
        bindItem(safeBinding.uiBicycleTypeVeloMobileParent, bicycleTypeViewModel.velomobileItem, ::handleVeloMobileRequest)
        bindItem(safeBinding.uiBicycleTypeScooterParent, bicycleTypeViewModel.eScooterItem, ::handleScooterRequest)
        bindItem(safeBinding.uiBicycleTypeSegwayParent, bicycleTypeViewModel.segwayItem, ::handleSegwayRequest)
    }

    private fun handleClassicBikeRequest() {
        setSelectedType(safeBinding.uiBicycleTypeClassicParent, BicycleType.Bike)
    }

    private fun handleEBikeRequest() {
        setSelectedType(safeBinding.uiBicycleTypeEBikeParent, BicycleType.EBike)
    }

    private fun handleVeloMobileRequest() {
        setSelectedType(safeBinding.uiBicycleTypeVeloMobileParent, BicycleType.Velomobile)
    }

    private fun handleCargoRequest() {
        setSelectedType(safeBinding.uiBicycleTypeCargoParent, BicycleType.CargoBike)
    }

    private fun handleScooterRequest() {
        setSelectedType(safeBinding.uiBicycleTypeScooterParent, BicycleType.EScooter)
    }

    private fun handleSegwayRequest() {
        setSelectedType(safeBinding.uiBicycleTypeSegwayParent, BicycleType.Segway)
    }

    private fun setSelectedType(item: BreakdownItemBinding, type: BicycleType) {
        // Every button in the container is unchecked first, so exactly one type stays checked. The
        // items behave as a single radio group.
        safeBinding.uiBicycleTypeContainer.compoundButtons(emptyList()).forEach {
            it.isChecked = false
        }
        item.radioButton.isChecked = true
        bicycleTypeViewModel.bycicleType = type
        // Confirm becomes usable only after a type is picked. Nothing here disables it again.
        safeBinding.confirmButton.isEnabled = true
    }

    override fun onNoClicked() {
        bicycleTypeViewModel.submit()
        // Resolves the nav controller from the container because this runs from the alert
        // callback, where no clicked view is available.
        Navigation.findNavController(safeBinding.uiBicycleTypeContainer)
            .navigate(BicycleTypeSelectionFragmentDirections.toUserVehicleData())
    }

    override fun onYesClicked() {
        bicycleTypeViewModel.submit()
        Navigation.findNavController(safeBinding.uiBicycleTypeContainer)
            .navigate(BicycleTypeSelectionFragmentDirections.toLicensePlate())
    }
}
