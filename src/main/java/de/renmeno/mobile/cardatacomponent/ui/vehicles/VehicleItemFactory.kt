/*
 * Builds the rows for vehicle entries and forwards the tapped vehicle to the activity's
 * onVehicleSelected.
 */
package de.renmeno.mobile.cardatacomponent.ui.vehicles

import android.view.ViewGroup
import de.renmeno.utils.adapter.TypedViewHolder
import de.renmeno.utils.adapter.TypedViewHolderFactory

class VehicleItemFactory(
    clazz: Class<VehicleListItem.VehicleItem>,
    private val activity: VehicleListConfirmActivity
) : TypedViewHolderFactory<VehicleListItem.VehicleItem>(clazz) {
    override fun build(parent: ViewGroup): TypedViewHolder<VehicleListItem.VehicleItem> {
        // Whatever value the holder reports as v is handed on unchanged to the activity.
        return VehicleItemViewHolder(parent) { v -> activity.onVehicleSelected(v) }
    }
}
