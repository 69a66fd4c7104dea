/*
 * Shows a vehicle colour as a text field with the colour's name and, when the colour has a code, a
 * circle icon tinted to that colour on its left.
 */
package vehicle.edit

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.ContextCompat
import app.binding2.ItemVehicleColorBinding
import app.ui.widget.BindingViewHolder
import de.renmeno.mobile.cardatacomponent.business.VehicleColor
import de.renmeno.mobile.galmenia.R.drawable as DrawableRes

class ColorChipViewHolder(private val binding: ItemVehicleColorBinding) : BindingViewHolder<VehicleColor>(binding.root) {

  override fun bind(data: VehicleColor) {
    binding.colorInput.run {
      setText(data.name)
      // Clears any icon left over from an earlier bind of this recycled view, so a colour without
      // a code shows only its name.
      setCompoundDrawables(null, null, null, null)

      // mutate() gives this circle its own drawable state, so tinting it does not change other
      // uses of the same drawable resource.
      val drawable = ContextCompat.getDrawable(binding.root.context, DrawableRes.circle_color)?.mutate()

      data.code?.let {
        if (drawable != null) {
          // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
          // an empty code.
          val color = Color.parseColor(it)

          // White is left untinted, so the circle keeps its original colour and still shows
          // against a light background.
          if (color != Color.WHITE) {
            val colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            drawable.colorFilter = colorFilter
          }
          setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }
      }

    }
  }
}
