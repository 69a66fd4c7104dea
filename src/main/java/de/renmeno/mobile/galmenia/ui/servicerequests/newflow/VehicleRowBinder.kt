/*
 * Binds one selectable vehicle row: an icon chosen by vehicle type, the name, an optional
 * description, and a radio button whose changes go to the picker view model under the item's id.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests.newflow

import common.android.util.extensions.setVisible
import de.renmeno.mobile.pannenhilfecomponent.databinding.LiVehicleRadioBinding
import de.renmeno.utils.adapter.BindingViewHolder

internal class VehicleRowBinder(private val fragment: VehiclePickerFragment) {
    fun bind(holder: BindingViewHolder<LiVehicleRadioBinding>, item: VehicleListItem.Selectable.Vehicle) {
        holder.binding.apply {
            vehicleImage.setImageResource(fragment.iconResourceFor(item.vehicle.vehicleType))
            vehicleName.text = item.name
            item.description.let {
                vehicleDescription.run {
                    text = it
                    // The description shows only when it holds non-blank text, so null or "  "
                    // hides it.
                    setVisible(it.isNullOrBlank().not())
                }
            }
            vehicleRadio.apply {
                // The listener is cleared first so that setting isChecked in code does not report
                // a change for a recycled row.
                setOnCheckedChangeListener { _, _ -> }
                isChecked = item.isChecked
            }
            root.setOnClickListener { vehicleRadio.toggle() }
            // The id is read from holder.item when the change happens, not from the item captured
            // at bind time.
            vehicleRadio.setOnCheckedChangeListener { _, isChecked ->
                fragment.vehiclePickerViewModel.setVehicleChecked(
                    holder.item.id,
                    isChecked
                )
            }
        }
    }
}
