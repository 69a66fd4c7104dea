package vehicle.edit

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.ext.setImageTint
import app.update.dialog.MessageDialog
import de.renmeno.mobile.galmenia.R.color as ColorRes
import de.renmeno.mobile.galmenia.R.drawable as DrawableRes
import de.renmeno.mobile.galmenia.R.string as StringRes

/**
 * An information box dialog for empty vehicles list. It displays an image, title and text, as well as a button.
 */
internal class EmptyVehiclesInfoBox : MessageDialog(
        DrawableRes.ic_car_black_primary,
        StringRes.cardata_vehicles_list_infobox_title_empty,
        StringRes.cardata_vehicles_list_infobox_text_empty,
        StringRes.cardata_vehicles_list_button_text_empty,
        null
) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The icon view exists only after the base dialog has set up its views, so alpha and tint
        // come after this call.
        super.onViewCreated(view, savedInstanceState)
        val icon = iconView
        // iconView can be null, and then no alpha or tint is applied.
        if (icon != null) {
            icon.alpha = 0.9f
            icon.setImageTint(ContextCompat.getColor(view.context, ColorRes.tint_daynight_icon))
        }
    }
}
