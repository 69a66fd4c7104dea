/*
 * Parcelable sealed hierarchy of the sync states reported to the tracker. It covers per-database
 * activity states, a failed start, a stop with a reason and an optional error, and a group of
 * error states.
 */
package app.couchbase

import android.os.Parcelable
import com.couchbase.lite.CouchbaseLiteException
import kotlinx.parcelize.Parcelize

sealed class SyncState : Parcelable {

    @Parcelize
    data class Idle(val database: DatabaseScope) : SyncState()

    @Parcelize
    data class Connecting(val database: DatabaseScope) : SyncState()

    @Parcelize
    data class Offline(val database: DatabaseScope) : SyncState()

    @Parcelize
    data class Busy(val database: DatabaseScope) : SyncState()

    /**
     * Reported immediately if attempt to start the replication has failed
     */
    @Parcelize
    data class StartFailed(val cause: Throwable) : SyncState()

    /**
     * Reported when the replicator has stopped
     */
    @Parcelize
    data class Stopped(val database: DatabaseScope, val reason: StopReason, val error: CouchbaseLiteException?, ) : SyncState()

    /**
     * Errors are nested under one sealed class so they can be matched as a group. Generic wraps
     * any throwable.
     */
    sealed class Error : SyncState() {
      @Parcelize
      data class Generic(val throwable: Throwable) : Error()
    }
}
