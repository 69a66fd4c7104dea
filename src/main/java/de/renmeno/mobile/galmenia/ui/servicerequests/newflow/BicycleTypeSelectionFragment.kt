/*
 * Turns every CompoundButton nested anywhere inside a RadioGroup into one exclusive bicycle-type
 * choice. The selection and the license plate text are forwarded to BicycleTypeViewModel.
 * collectCompoundButtons walks the view tree, and bindCheckableButtons routes each button's check,
 * and clicks on its parent, into group.check. The group's checked-change listener then unchecks
 * the rest, maps the id to a BicycleType and enables Next. Next saves the selection and navigates
 * on to the additional-info screen.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests.newflow

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioGroup

import androidx.core.view.children
import androidx.navigation.findNavController

import base.ui.fragment.BindingFragment

import de.renmeno.mobile.galmenia.business.bicycle.BicycleType
import de.renmeno.mobile.galmenia.ui.servicerequests.appCompatActivity
import de.renmeno.mobile.pannenhilfecomponent.R
import de.renmeno.mobile.pannenhilfecomponent.databinding.FragmentBicycleTypeSelectionBinding
import de.renmeno.utils.afterTextChanged

import javax.inject.Inject

/**
 * View for selecting the type of bike that a user has.
 */
class BicycleTypeSelectionFragment : BindingFragment<FragmentBicycleTypeSelectionBinding>(R.layout.fragment_bicycle_type_selection) {

    @Inject
    lateinit var bicycleTypeViewModel: BicycleTypeViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        appCompatActivity()?.run {
            setSupportActionBar(this@BicycleTypeSelectionFragment.binding.fragmentBicycleTypeSelectionBar)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        val group = binding.uiBicycleTypeContainer

        // RadioGroup only keeps direct RadioButton children exclusive, so nested buttons need this
        // manual wiring.
        makeChildrenBehaveLikeRadioButtons(group)
    }

    private fun makeChildrenBehaveLikeRadioButtons(group: RadioGroup) {

        val compoundButtons = collectCompoundButtons(group, listOf())
        bindCheckableButtons(compoundButtons) { buttonView, isChecked ->
            if (isChecked) {
                // Only a check is forwarded; unchecks are ignored so clearing the other buttons
                // below does not loop back.
                group.check(buttonView.id)
            }
        }

        group.setOnCheckedChangeListener { checkedGroup, checkedId ->
            compoundButtons
                .filter { checkedId != it.id }
                .forEach { it.isChecked = it.id == checkedId }
            // An id that matches no case, including NO_ID, maps to Bike.
            bicycleTypeViewModel.selectBicycleType(mapButtonToType(checkedId))
            binding.uiButtonNext.isEnabled = checkedGroup.checkedRadioButtonId != View.NO_ID
        }

        // A null text is sent as an empty string.
        binding.uiBicycleTypeLicensePlate.afterTextChanged { bicycleTypeViewModel.updateLicensePlate(it?.toString() ?: "") }

        binding.uiButtonNext.setOnClickListener {
            bicycleTypeViewModel.saveSelection()
            group.findNavController().navigate(R.id.action_bicycle_type_to_additional_info)
        }

        binding.uiBicycleTypeLicensePlate.afterTextChanged { bicycleTypeViewModel.updateLicensePlate(it?.toString() ?: "") }
    }

    /**
     * For example, uiBicycleTypeEbikeButton maps to EBike; any other id falls back to Bike.
     */
    private fun mapButtonToType(buttonId: Int) = when (buttonId) {
        R.id.uiBicycleTypeCargoButton -> BicycleType.CargoBike
        R.id.uiBicycleTypeVelomobileButton -> BicycleType.Velemobil
        R.id.uiBicycleTypeEbikeButton -> BicycleType.EBike
        else -> BicycleType.Bike
    }

    private fun collectCompoundButtons(
        group: ViewGroup,
        initialList: List<CompoundButton>
    ): List<CompoundButton> {
        // Depth-first in child order. A group holding button A and a layout with B and C yields A,
        // B, C.
        var buttons = initialList

        group.children.forEach { child ->
            buttons = when (child) {
                is CompoundButton -> buttons + child
                is ViewGroup -> collectCompoundButtons(child, buttons)
                else -> buttons
            }
        }

        return buttons
    }

    private fun bindCheckableButtons(
        compoundButtons: List<CompoundButton>,
        listener: (CompoundButton, Boolean) -> Unit
    ) {
        compoundButtons.forEach { button ->
            button.setOnCheckedChangeListener(listener)

            (button.parent as? View)?.setOnClickListener {
                listener(button, true)
            }
        }
    }
}
