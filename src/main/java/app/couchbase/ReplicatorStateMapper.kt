/*
 * Translates a Couchbase Lite replicator status into the app's SyncState for one database scope.
 */
package app.couchbase

import com.couchbase.lite.CouchbaseLiteException
import com.couchbase.lite.ReplicatorActivityLevel
import com.couchbase.lite.ReplicatorChange

class ReplicatorStateMapper {
  fun mapState(
    database: DatabaseScope,
    change: ReplicatorChange,
    reason: StopReason,
    error: CouchbaseLiteException?
  ) = when (change.status.activityLevel) {
    // Only the stopped state carries the stop reason and error; the other levels keep just the
    // scope.
    ReplicatorActivityLevel.STOPPED -> SyncState.Stopped(database, reason, error)
    ReplicatorActivityLevel.OFFLINE -> SyncState.Offline(database)
    ReplicatorActivityLevel.CONNECTING -> SyncState.Connecting(database)
    ReplicatorActivityLevel.IDLE -> SyncState.Idle(database)
    ReplicatorActivityLevel.BUSY -> SyncState.Busy(database)
  }
}
