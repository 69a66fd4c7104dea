package vehicle.edit

import app.update.dialog.MessageDialog
import de.renmeno.mobile.galmenia.R.drawable as DrawableRes
import de.renmeno.mobile.galmenia.R.string as StringRes

/**
 * An information box dialog for when the maximum vehicles count has been reached. It displays an image, title and text, as well as a button.
 */
internal class MaxVehiclesInfoBox : MessageDialog(
        DrawableRes.ic_close_circle_red,
        StringRes.cardata_max_vehicles_infobox_title,
        StringRes.cardata_max_vehicles_infobox_text,
        StringRes.cardata_max_vehicles_button_text_ok,
        null
)
