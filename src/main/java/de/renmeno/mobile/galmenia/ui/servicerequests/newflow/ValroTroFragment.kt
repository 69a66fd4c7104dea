/*
 * Asks whether the vehicle in the request is the user's own car. A radio group enables the
 * continue button once either answer is picked. Continuing stores the answer in the request view
 * model and navigates to the additional-info destination.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests.newflow

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import common.android.ui.BindingFragment
import de.renmeno.mobile.pannenhilfecomponent.R
import de.renmeno.mobile.pannenhilfecomponent.databinding.FragmentValroTroBinding

class ValroTroFragment : BindingFragment<FragmentValroTroBinding>(R.layout.fragment_vehicle_ownership) {

    /**
     * Must be assigned before the continue button is tapped, since onContinueClicked writes the
     * ownership answer into it.
     */
    lateinit var newRequestViewModel: NewRequestViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.let {
            it.setSupportActionBar(binding.toolbar)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        binding.ownershipGroup.setOnCheckedChangeListener { _, _ -> onOwnershipChanged() }
        binding.continueButton.setOnClickListener { onContinueClicked() }
    }

    private fun isOwnCarSelected(): Boolean {
        // Any checked button other than the own-car option counts as not owning the car.
        return binding.ownershipGroup.checkedRadioButtonId == R.id.uiValroTroThisIsMyCar
    }

    private fun onOwnershipChanged() {
        // A value of -1 means no button in the group is checked, so continue stays disabled until
        // the user picks an answer.
        binding.continueButton.isEnabled = binding.ownershipGroup.checkedRadioButtonId != -1
    }

    private fun onContinueClicked() {
        newRequestViewModel.setOwnVehicle(isOwnCarSelected())
        findNavController().navigate(R.id.additionalInfo)
    }
}
