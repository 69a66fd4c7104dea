/*
 * Parcelable choice between no icon and a drawable resource id, so it can travel in Bundles.
 */
package app.deleteaccount

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

sealed interface IconSource : Parcelable {
    @Parcelize
    object NoIcon : IconSource

    @Parcelize
    data class Resources(@DrawableRes val resId: Int) : IconSource
}
