/*
 * Binds the add-vehicle row of the picker list: it sets the row's label and plus icon and, on tap,
 * asks the picker fragment to open the vehicle editor.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests.newflow

import de.renmeno.mobile.cardatacomponent.databinding.LiVehicleAddBinding
import de.renmeno.mobile.pannenhilfecomponent.R
import de.renmeno.utils.adapter.BindingViewHolder

internal class AddVehicleRowBinder(private val fragment: VehiclePickerFragment) {
    fun bind(holder: BindingViewHolder<LiVehicleAddBinding>, item: VehicleListItem.AddVehicle) {
        holder.binding.apply {
            root.setOnClickListener {
                if (fragment.activity != null) {
                    // The adapter's current item count is passed as the index, so a long enough
                    // list gets the limit dialog instead of the editor.
                    fragment.adapterOf(fragment).itemCount.run { fragment.openVehicleEditorForPosition(fragment, this) }
                }
            }
            addVehicleText.text = root.context.getString(R.string.cardata_select_vehicle_button_text_add_vehicle)
            addVehicleIcon.setImageResource(R.drawable.ic_plus_black_tertiary)
        }
    }
}
