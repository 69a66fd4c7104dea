/*
 * Network error message dialog with a red close icon, one ok label and null as the last argument.
 */
package dialogs

import app.update.dialog.MessageDialog
import de.renmeno.mobile.galmenia.R.drawable as DrawableRes
import de.renmeno.mobile.galmenia.R.string as StringRes

class NetworkErrorDialog : MessageDialog(
    DrawableRes.ic_close_circle_red,
    StringRes.core_network_error_dialog_title_label,
    StringRes.core_network_error_dialog_label,
    StringRes.core_network_error_dialog_button_text_ok,
    null
)
