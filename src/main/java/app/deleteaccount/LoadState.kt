/*
 * Parcelable load lifecycle states, with failures nested under Failure so one branch can match
 * every failure kind.
 */
package app.deleteaccount

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class LoadState : Parcelable {
    sealed class Failure : LoadState() {
        @Parcelize
        data class GenericFailure(val throwable: Throwable) : Failure()

        @Parcelize
        object NoDataFailure : Failure()
    }

    @Parcelize
    object Empty : LoadState()

    @Parcelize
    object Loading : LoadState()

    @Parcelize
    object Ready : LoadState()
}
