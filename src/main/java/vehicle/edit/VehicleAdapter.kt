/*
 * Recycler adapter for vehicle states that picks a layout per item. Vehicle data rows become
 * VehicleItemViewHolders wired to both click callbacks. The Empty state becomes a sync-message
 * header.
 */
package vehicle.edit

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.IncLiVehicleBinding
import app.binding2.VehicleBinding
import app.binding2.VehicleSyncMessageBinding
import app.vehicle.VehicleDataState
import de.renmeno.mobile.cardatacomponent.business.VehicleData
import ui.viewbinding.ViewBindingAdapter

internal class VehicleAdapter(private val onVehicleClick: (VehicleData) -> Unit, private val onMoreClicked: (VehicleData) -> Unit)
    : ViewBindingAdapter<VehicleDataState>(
    createBindingViewHolder = {  inflater: LayoutInflater, parent: ViewGroup, viewType: Int ->
        when (viewType) { //Hardcoded enum
            // View type 0 must match what getItemViewType returns for VehicleDataModel. The item
            // layout is inflated with the VehicleBinding root as its parent, and the holder
            // receives only the inner binding.
            0 -> {
                val innerBinding = VehicleBinding.inflate(inflater, parent, false)
                val vBinding = IncLiVehicleBinding.inflate(inflater, innerBinding.root)
                VehicleItemViewHolder(
                    vBinding,
                    onVehicleClick,
                    onMoreClicked
                )
            }
            1 -> VehicleHeaderViewHolder(VehicleSyncMessageBinding.inflate(inflater, parent, false))
            else -> error("Unsupported type!")
        }
    }
) {
    // Any other state throws here, just as an unknown view type throws in the factory above.
    override fun getItemViewType(position: Int): Int {
        return when (val item = currentList[position]) {// Hardcoded enum (0, 1)
            is VehicleDataState.VehicleDataModel -> 0
            is VehicleDataState.Empty -> 1
            else -> error("Unsupported viewType!")
        }
    }
    private companion object
}
