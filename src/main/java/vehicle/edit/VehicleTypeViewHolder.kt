/*
 * Shows a vehicle type as a text label with a matching start icon.
 */
package vehicle.edit

import app.binding2.ItemVehicleTypeBinding
import app.ui.widget.BindingViewHolder
import cardata.R
import de.renmeno.mobile.cardatacomponent.domain.VehicleType

internal class VehicleTypeViewHolder(private val binding: ItemVehicleTypeBinding) : BindingViewHolder<VehicleType>(binding.root) {

    override fun bind(data: VehicleType) {
        // Only Passengercar and Motorcycle get their own label and icon. Every other type falls
        // back to the generic label and the wheel icon, so the two when blocks must stay in step.
        val vehicleTypeLabelId = when (data) {
            VehicleType.Passengercar -> R.string.cardata_vehicle_details_label_vehicle_type_car
            VehicleType.Motorcycle -> R.string.cardata_vehicle_details_label_vehicle_type_motorcycle
            else -> R.string.cardata_vehicle_details_label_vehicle_type_other
        }
        binding.vehicleType.setText(vehicleTypeLabelId)
        val vehicleTypeIconId = when(data) {
            VehicleType.Passengercar -> R.drawable.ic_car_black_secondary
            VehicleType.Motorcycle -> R.drawable.ic_motorbike_black_secondary
            else -> R.drawable.ic_wheel_black_secondary
        }
        // The zeros leave the top, right and bottom sides without a drawable.
        binding.vehicleType.setCompoundDrawablesWithIntrinsicBounds(vehicleTypeIconId, 0, 0, 0)
    }
}
