/*
 * Binds the no-vehicle row: a fixed car icon and text, plus a radio button that mirrors the item's
 * checked state and reports changes to the picker view model by item id.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests.newflow

import de.renmeno.mobile.pannenhilfecomponent.R
import de.renmeno.mobile.pannenhilfecomponent.databinding.LiNoVehicleBinding
import de.renmeno.utils.adapter.BindingViewHolder

internal class NoVehicleRowBinder(private val fragment: VehiclePickerFragment) {
    fun bind(holder: BindingViewHolder<LiNoVehicleBinding>, item: VehicleListItem.Selectable.NoVehicle) {
        holder.binding.apply {
            noVehicleImage.setImageResource(R.drawable.ic_car_black_secondary)
            noVehicleText.text =
                fragment.requireContext().getString(R.string.galmenia_vahicles_list_item_text_no_vehicle)
            noVehicleRadio.apply {
                // The listener is cleared before isChecked is set, so restoring a recycled row's
                // state does not report a change back to the view model.
                setOnCheckedChangeListener { _, _ -> }
                isChecked = item.isChecked
            }
            // A tap anywhere on the row toggles the radio, which then fires the listener set
            // below.
            root.setOnClickListener { noVehicleRadio.toggle() }
            noVehicleRadio.setOnCheckedChangeListener { _, isChecked ->
                fragment.vehiclePickerViewModel.setVehicleChecked(
                    holder.item.id,
                    isChecked
                )
            }
        }
    }
}
