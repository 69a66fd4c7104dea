/*
 * Supplies dialog texts from an optional title and message, and falls back to the default update
 * strings for both when neither has content.
 */
package app.update.dialog

import android.content.Context
import de.renmeno.mobile.galmenia.R.string as StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
class DialogText(private val title: String?, private val message: String?) : DialogTextProvider() {
    // Default update texts are shown when neither title nor message has content
    private val bothBlank get() = title.isNullOrBlank() && message.isNullOrBlank()

    override fun getTitle(context: Context) = when {
        bothBlank -> context.getString(StringRes.forced_update_title_label)
        else -> title ?: ""
    }

    /**
     * For example, title "Update" with a null message yields the message "" rather than the
     * default string.
     */
    override fun getMessage(context: Context) = when {
        bothBlank -> context.getString(StringRes.forced_update_label)
        else -> message ?: ""
    }
}
