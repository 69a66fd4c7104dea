/*
 * Shows a cancelable update dialog with confirm and not-now buttons; it reuses the forced-update
 * title and message resources and takes its texts from a deprecation result through DialogText.
 */
package app.update.dialog

import androidx.fragment.app.FragmentManager
import app.ext.withArguments
import de.renmeno.mobile.galmenia.R.string as StringRes
import deprecation.DeprecationState

class OptionalUpdateDialog : MessageDialog(
        bigIconResource = null,
        titleTextResource = StringRes.forced_update_title_label,
        messageTextResource = StringRes.forced_update_label,
        positiveButtonTextResource = StringRes.forced_update_button_text,
        negativeButtonTextResource = StringRes.forced_update_not_now_button_text
) {

    init {
        // Back presses or outside touches close it without calling either listener method.
        isCancelable = true
    }

    companion object {
        fun show(fragmentManager: FragmentManager, tag: String, deprecation: DeprecationState.DeprecationFound) {
            // DialogText uses the default update strings only when both the title and the message
            // are blank.
            OptionalUpdateDialog().withArguments(
                    "TEXT_PROVIDER_ARG" to DialogText(
                            deprecation.title,
                            deprecation.message
                    )
            ).show(fragmentManager, tag)

        }
    }

}
