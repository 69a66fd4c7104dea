/*
 * A Parcelable source of dialog texts, so it can travel in fragment arguments; null button labels
 * make the dialog use its resource labels.
 */
package app.update.dialog

import android.content.Context
import android.os.Parcelable

abstract class DialogTextProvider: Parcelable {

    abstract fun getTitle(context: Context): String
    abstract fun getMessage(context: Context): String

    open fun getPositiveText(context: Context): String? = null
    open fun getNegativeText(context: Context): String? = null
}
