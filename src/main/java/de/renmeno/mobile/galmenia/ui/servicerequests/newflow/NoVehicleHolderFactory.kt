/*
 * Supplies the holder for placeholder list items by building a PlaceholderViewHolder on the given
 * parent whenever the adapter needs one.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests.newflow

import android.view.ViewGroup
import de.renmeno.utils.adapter.TypedViewHolder
import de.renmeno.utils.adapter.TypedViewHolderFactory

class NoVehicleHolderFactory(clazz: Class<VehicleListItem.Placeholder>): TypedViewHolderFactory<VehicleListItem.Placeholder>(clazz) {
    override fun build(parent: ViewGroup): TypedViewHolder<VehicleListItem.Placeholder> {
        return PlaceholderViewHolder(parent)
    }

}
