/*
 * Binds one dropdown row for a vehicle colour: it shows the name and a thumbnail tinted to the
 * colour's code, and hides the thumbnail when there is no code.
 */
package vehicle.edit

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import app.binding2.ItemVehicleColorDropdownBinding
import app.ext.setVisible
import app.ui.widget.BindingViewHolder
import de.renmeno.mobile.cardatacomponent.business.VehicleColor

class ColorItemViewHolder(
  private val binding: ItemVehicleColorDropdownBinding
) : BindingViewHolder<VehicleColor>(binding.root) {

  override fun bind(data: VehicleColor) {
    binding.run {
      name.text = data.name
      thumb.visibility = View.VISIBLE
      thumb.setVisible(
        data.code != null
      )

      data.code?.let {
        val color = Color.parseColor(data.code)

        // takeUnless yields null for white, so the filter is reset to null rather than kept from
        // an earlier bind; any other colour gets a fresh SRC_IN tint.
        thumb.drawable?.colorFilter = takeUnless { color == Color.WHITE }?.let {
          PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
      }
    }
  }
}
