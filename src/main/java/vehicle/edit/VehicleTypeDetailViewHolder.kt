/*
 * Shows a vehicle type as a dropdown row with a label and an icon, picked from the type in two
 * when blocks. Passenger car and motorcycle get their own label and icon, and every other type
 * falls back to the "other" label and the wheel icon.
 */
package vehicle.edit

import app.binding2.ItemVehicleTypeDropdownBinding
import app.ui.widget.BindingViewHolder
import de.renmeno.mobile.cardatacomponent.domain.VehicleType
import de.renmeno.mobile.galmenia.R.drawable as DrawableRes
import de.renmeno.mobile.galmenia.R.string as StringRes

class VehicleTypeDetailViewHolder(
  private val binding: ItemVehicleTypeDropdownBinding
) : BindingViewHolder<VehicleType>(binding.root) {

  override fun bind(data: VehicleType) {
    binding.run {
      mainText.setText(
        when(data) {
          VehicleType.Passengercar -> StringRes.cardata_vehicle_details_label_vehicle_type_car
          VehicleType.Motorcycle -> StringRes.cardata_vehicle_details_label_vehicle_type_motorcycle
          else -> StringRes.cardata_vehicle_details_label_vehicle_type_other
        }
      )
      leftIcon.setImageResource(
        when (data) {
          VehicleType.Passengercar -> DrawableRes.ic_car_black_secondary
          VehicleType.Motorcycle -> DrawableRes.ic_motorbike_black_secondary
          else -> DrawableRes.ic_wheel_black_secondary
        }
      )
    }
  }
}
