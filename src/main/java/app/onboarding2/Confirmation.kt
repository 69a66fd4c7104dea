package app.onboarding2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Defines a Text which can be displayed from the system.
 */
sealed interface Confirmation : Parcelable {
    /**
     * Raw Text -> Just a string
     *
     * @property text The text
     */
    @Parcelize
    data class RawString(val text: String) : Confirmation

    /**
     * A String from the ResourceFile
     *
     * @property resId The resourceId of the text.
     */
    @Parcelize
    data class Resources(val resId: Int) : Confirmation

    /**
     * An empty text
     */
    @Parcelize
    object EmptyText : Confirmation
}
