/*
 * Lets the user pick one of six bicycle types shown as radio items, stores the pick in
 * BicycleTypeViewModel and routes onward. Confirm goes straight to user vehicle data for a classic
 * bike. For any other type it shows a license plate alert, whose answer returns through
 * LicensePlateAlertListener. Both answers submit the view model before navigating: yes leads to
 * the license plate screen, no to user vehicle data.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests.v340.bicycle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import app.ext.appCompatActivity
import breakdown2.BreakdownBaseFragment
import app.binding.BicycleTypeSelectionBinding
import app.binding.BreakdownItemBinding
import ui.bicycletype.BicycleTypeViewModel
import app.ext.compoundButtons
import app.channel2.BicycleType

class BicycleTypeSelectionFragment : BreakdownBaseFragment(), BicycleLicensePlateAlertFragment.LicensePlateAlertListener {
    /**
     * Set to null in onDestroyView, so safeBinding throws if it is read outside the view's
     * lifetime.
     */
    private var binding: BicycleTypeSelectionBinding? = null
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
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appCompatActivity()?.apply {
            setSupportActionBar(safeBinding.toolbar)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        // setSelectedType is the only code here that enables the confirm button.
        setupNextButton()
        bindTypeViews()
    }

    private fun setupNextButton() {
        safeBinding.confirmButton.setOnClickListener {
            // A classic bike skips the alert and takes the same submit-and-navigate path as
            // answering no.
            if (bicycleTypeViewModel.bicycleType == BicycleType.Bike) {
                onNoClicked()
            } else {
                // Shown in childFragmentManager, and the answer comes back as onYesClicked or
                // onNoClicked.
                BicycleLicensePlateAlertFragment().show(childFragmentManager, null)
            }
        }
    }

    private fun bindTypeViews() {
        // The six handlers differ only in which item binding and BicycleType they pass to
        // setSelectedType.
        bindItem(safeBinding.classicType, bicycleTypeViewModel.classicBikeItem, ::handleClassicBikeRequest)
        bindItem(safeBinding.eBikeType, bicycleTypeViewModel.eBikeItem, ::handleEBikeRequest)
        bindItem(safeBinding.cargoType, bicycleTypeViewModel.cargoBikeItem, ::handleCargoRequest)
        bindItem(safeBinding.veloMobileType, bicycleTypeViewModel.velomobileItem, ::handleVeloMobileRequest)
        bindItem(safeBinding.scooterType, bicycleTypeViewModel.eScooterItem, ::handleScooterRequest)
        bindItem(safeBinding.segwayType, bicycleTypeViewModel.segwayItem, ::handleSegwayRequest)
    }

    private fun handleClassicBikeRequest() {
        setSelectedType(safeBinding.classicType, BicycleType.Bike)
    }

    private fun handleEBikeRequest() {
        setSelectedType(safeBinding.eBikeType, BicycleType.EBike)
    }

    private fun handleVeloMobileRequest() {
        setSelectedType(safeBinding.veloMobileType, BicycleType.Velomobile)
    }

    private fun handleCargoRequest() {
        setSelectedType(safeBinding.cargoType, BicycleType.CargoBike)
    }

    private fun handleScooterRequest() {
        setSelectedType(safeBinding.scooterType, BicycleType.EScooter)
    }

    private fun handleSegwayRequest() {
        setSelectedType(safeBinding.segwayType, BicycleType.Segway)
    }

    private fun setSelectedType(item: BreakdownItemBinding, type: BicycleType) {
        // Unchecks every compound button in the container first, so the items behave as one radio
        // group even though each has its own radio button.
        safeBinding.typeContainer.compoundButtons(emptyList()).forEach {
            it.isChecked = false
        }
        item.radioButton.isChecked = true
        bicycleTypeViewModel.bicycleType = type
        safeBinding.confirmButton.isEnabled = true
    }

    override fun onNoClicked() {
        bicycleTypeViewModel.submit()
        // typeContainer supplies the NavController because these callbacks receive no clicked
        // view.
        Navigation.findNavController(safeBinding.typeContainer)
            .navigate(BicycleTypeSelectionFragmentDirections.toUserVehicleData())
    }

    override fun onYesClicked() {
        bicycleTypeViewModel.submit()
        Navigation.findNavController(safeBinding.typeContainer)
            .navigate(BicycleTypeSelectionFragmentDirections.toLicensePlate())
    }
}
