package vehicle.edit

import app.update.dialog.MessageDialog
import de.renmeno.mobile.galmenia.R.drawable as DrawableRes
import de.renmeno.mobile.galmenia.R.string as StringRes

/**
 * An information box dialog for vehicle deletion. It displays an image, title and text, as well as two buttons,
 * one to cancel and one to confirm the deletion.
 */
internal class DeleteVehicleInfoBox : MessageDialog(
        DrawableRes.ic_delete_primary,
        StringRes.cardata_delete_vehicle_infobox_title,
        StringRes.cardata_delete_vehicle_infobox_text,
        StringRes.cardata_delete_vehicle_button_text_cancel_delete,
        StringRes.cardata_delete_vehicle_button_text_confirm_delete
)
