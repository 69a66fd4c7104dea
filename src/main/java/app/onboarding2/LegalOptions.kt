package app.onboarding2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * List of all available icons.
 */
sealed interface LegalOptions : Parcelable {
    /**
     * An icon with a resource
     * @param resId The resourceId of the icon.
     */
    @Parcelize
    data class Resources(val resId: Int) : LegalOptions

    /**
     * No icon.
     */
    @Parcelize
    object Blank : LegalOptions
}
