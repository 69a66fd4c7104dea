/*
 * Builds the add-vehicle list row and routes its click to the activity's onAddVehicle.
 */
package de.renmeno.mobile.cardatacomponent.ui.vehicles

import android.view.ViewGroup
import de.renmeno.utils.adapter.TypedViewHolder
import de.renmeno.utils.adapter.TypedViewHolderFactory

class AddVehicleItemFactory(
    clazz: Class<VehicleListItem.AddVehicleItem>,
    private val activity: VehicleListConfirmActivity
) : TypedViewHolderFactory<VehicleListItem.AddVehicleItem>(clazz) {
    override fun build(parent: ViewGroup): TypedViewHolder<VehicleListItem.AddVehicleItem> {
        // Each holder built here keeps the activity reference through this lambda.
        return AddVehicleViewHolder(parent) { activity.onAddVehicle() }
    }
}
