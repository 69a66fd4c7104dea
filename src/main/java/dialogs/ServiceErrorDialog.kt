/*
 * Service error message dialog with a red close icon, one ok label and null as the last argument.
 */
package dialogs

import app.update.dialog.MessageDialog
import de.renmeno.mobile.galmenia.R.drawable as DrawableRes
import de.renmeno.mobile.galmenia.R.string as StringRes

class ServiceErrorDialog : MessageDialog(
    DrawableRes.ic_close_circle_red,
    StringRes.galmenia_service_error_dialog_title,
    StringRes.galmenia_service_error_dialog_message,
    StringRes.galmenia_service_error_dialog_button_ok,
    null
)
