/*
 * Binds the header row of the vehicle list, which only accepts the Empty state and fills in no
 * data.
 */
package vehicle.edit

import app.binding2.VehicleSyncMessageBinding
import app.vehicle.VehicleDataState
import ui.viewbinding.ViewBindingViewHolder

class VehicleHeaderViewHolder(
  binding: VehicleSyncMessageBinding
) : ViewBindingViewHolder<VehicleDataState>(binding.root) {

  override fun bind(data: VehicleDataState) {
    // Throws IllegalArgumentException if any other state reaches this holder.
    require(data is VehicleDataState.Empty)
  }
}
