/*
 * Shows a non-cancelable update dialog with only a confirm button; show passes the deprecation
 * result's title and message in as a DialogText argument.
 */
package app.update.dialog

import androidx.fragment.app.FragmentManager
import app.ext.withArguments
import de.renmeno.mobile.galmenia.R.string as StringRes
import deprecation.DeprecationState

class ForcedUpdateDialog : MessageDialog(
    bigIconResource = null,
    titleTextResource = StringRes.forced_update_title_label,
    messageTextResource = StringRes.forced_update_label,
    positiveButtonTextResource = StringRes.forced_update_button_text,
    negativeButtonTextResource = null
) {

    init {
        // Back presses and outside touches do not close it, and the positive button is the only
        // button it shows.
        isCancelable = false
    }

    companion object {
        fun show(fragmentManager: FragmentManager, tag: String, deprecation: DeprecationState.DeprecationFound) {
            ForcedUpdateDialog().withArguments(
                "TEXT_PROVIDER_ARG" to DialogText(
                    deprecation.title,
                    deprecation.message
                )
            ).show(fragmentManager, tag)

        }
    }

}
