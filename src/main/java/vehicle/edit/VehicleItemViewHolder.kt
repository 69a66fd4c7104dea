/*
 * Binds one vehicle row in the vehicle list from a VehicleDataModel state: header text, an
 * optional series line, a type icon, a more-actions button and a separator. Clicking the row and
 * clicking the more-actions area call separate callbacks, and both receive the row's VehicleData.
 */
package vehicle.edit

import android.view.View
import app.binding2.IncLiVehicleBinding
import app.ext.setVisible
import app.ui.widget.setVisibleOrGone
import app.vehicle.VehicleDataState
import de.renmeno.mobile.cardatacomponent.business.VehicleData
import de.renmeno.mobile.cardatacomponent.domain.VehicleType
import de.renmeno.mobile.galmenia.R.drawable as DrawableRes
import ui.viewbinding.ViewBindingViewHolder

class VehicleItemViewHolder(
  private val binding: IncLiVehicleBinding,
  private val onVehicleClick: (VehicleData) -> Unit,
  private val onMoreClicked: (VehicleData) -> Unit
) : ViewBindingViewHolder<VehicleDataState>(binding.root) {

  override fun bind(data: VehicleDataState) {
    // The require check fails for any other state, and after it data is smart-cast, so the model
    // fields below can be read.
    require(data is VehicleDataState.VehicleDataModel)

    // Click listeners are set again on every bind, so a recycled row always reports the vehicle it
    // currently shows.
    binding.root.setOnClickListener { onVehicleClick(data.vehicleData) }

    binding.run {
      brandText.text = data.vehicleHeader
      serieModelText.setVisible(!data.series.isNullOrBlank())
      serieModelText.text = data.series

      val image =
        when (data.type) {
          VehicleType.Passengercar -> DrawableRes.ic_car_black_secondary
          VehicleType.Motorcycle -> DrawableRes.ic_motorbike_black_secondary
          VehicleType.Other -> DrawableRes.ic_wheel_black_secondary
          else -> 0
        }
      this.image.setImageResource(image)

      root.run {
        moreActionsContainer.visibility = View.VISIBLE
        moreActionsContainer.setOnClickListener { onMoreClicked(data.vehicleData) }
        moreActions.setImageResource(DrawableRes.ic_dots_vertical_black_tertiary)
      }

      // The separator is hidden only on the row marked as the last one.
      separator.setVisibleOrGone(!data.isLast)
    }

  }
}
