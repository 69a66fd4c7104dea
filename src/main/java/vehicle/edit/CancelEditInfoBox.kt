package vehicle.edit

import app.update.dialog.MessageDialog
import de.renmeno.mobile.galmenia.R.drawable as DrawableRes
import de.renmeno.mobile.galmenia.R.string as StringRes

/**
 * An information box dialog for cancelling the edit of vehicle data. It displays an image, title and text, as well as two buttons,
 * one to go back and one to confirm the cancellation.
 */
internal class CancelEditInfoBox : MessageDialog(
        DrawableRes.ic_info_primary,
        StringRes.cardata_cancel_edit_infobox_title,
        StringRes.cardata_cancel_edit_infobox_text,
        StringRes.cardata_cancel_edit_button_text_back,
        StringRes.cardata_cancel_edit_button_text_confirm_cancel
)
