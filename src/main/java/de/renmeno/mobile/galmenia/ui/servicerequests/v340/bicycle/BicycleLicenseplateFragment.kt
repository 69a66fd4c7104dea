/*
 * Screen that takes a license plate for the chosen bicycle type. Each text edit is copied into the
 * view model's description, and the continue button submits the view model and then moves on to
 * the user vehicle data step.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests.v340.bicycle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import app.ext.appCompatActivity
import de.renmeno.base.BaseBindingDaggerFragment
import util.addAfterTextChangedListener
import app.binding.BicycleLicensePlateBinding
import ui.bicycletype.BicycleVehicleViewModel

class BicycleLicenseplateFragment : BaseBindingDaggerFragment<BicycleLicensePlateBinding>() {

    lateinit var viewModel: BicycleVehicleViewModel
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = BicycleLicensePlateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appCompatActivity()?.apply {
            setSupportActionBar(binding.toolbar)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        binding.bicycleLicensePlateInput.addAfterTextChangedListener {
            // A null Editable is stored as an empty string, so description is never set to null
            // from this listener.
            viewModel.description = it?.toString() ?: ""
        }

        binding.bicycleLicenseplateContinue.setOnClickListener {
            // Runs before navigate, so the view model already holds the final text when the next
            // screen opens.
            viewModel.submit()
            Navigation.findNavController(it)
                .navigate(BicycleLicenseplateFragmentDirections.toUserVehicleData())
        }
    }
}
