/*
 * Resolves a LabelSource to text: NoLabel gives null, Resources reads its string, RawString
 * returns its text.
 */
package app.provider

import android.content.Context
import app.deleteaccount.LabelSource

fun LabelSource.resolveText(context: Context): String? {
    return when(this) {
        LabelSource.NoLabel -> null
        is LabelSource.Resources -> context.getString(resId)
        is LabelSource.RawString -> text
    }
}
