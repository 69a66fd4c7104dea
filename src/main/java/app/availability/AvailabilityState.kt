/*
 * Parcelable availability state: either available, or unavailable along with the Throwable that
 * caused it.
 */
package app.availability

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class AvailabilityState : Parcelable {

    @Parcelize
    object Available : AvailabilityState()

    @Parcelize
    data class Unavailable(val cause: Throwable) : AvailabilityState()
}
