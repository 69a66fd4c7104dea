/*
 * Message dialog for confirming a cancel: info icon, title, message, a confirm label and a back
 * label.
 */
package dialogs

import app.update.dialog.MessageDialog
import de.renmeno.mobile.galmenia.R.drawable as DrawableRes
import de.renmeno.mobile.galmenia.R.string as StringRes

class CancelConfirmDialog : MessageDialog(
    DrawableRes.ic_info_primary,
    StringRes.galmenia_cancel_confirm_dialog_title,
    StringRes.galmenia_cancel_confirm_dialog_message,
    StringRes.galmenia_cancel_confirm_dialog_button_confirm,
    StringRes.galmenia_cancel_confirm_dialog_button_back
)
