/*
 * Parcelable label choice of literal text, a string resource id or none, which a when-expression
 * can cover exhaustively.
 */
package app.deleteaccount

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

sealed interface LabelSource : Parcelable {
    @Parcelize
    data class RawString(val text: String) : LabelSource

    @Parcelize
    data class Resources(@StringRes val resId: Int) : LabelSource

    @Parcelize
    object NoLabel : LabelSource
}
