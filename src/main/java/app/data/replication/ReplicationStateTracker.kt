/*
 * Listens to replicator changes, maps each to a SyncState and republishes it twice: raw on events,
 * then wrapped in Event on states, with state holding the latest value.
 */
package app.data.replication

import app.couchbase.DatabaseScope
import app.couchbase.ReplicatorStateMapper
import app.couchbase.StopReason
import app.couchbase.SyncState
import app.ext.Logger
import com.couchbase.lite.ReplicatorChange
import com.couchbase.lite.ReplicatorChangeListener
import io.reactivex.subjects.PublishSubject

class ReplicationStateTracker(private val eventMapper: ReplicatorStateMapper) : ReplicatorChangeListener {
  val events = PublishSubject.create<SyncState>()
  val states = PublishSubject.create<DatabaseState>()

  var state: DatabaseState = DatabaseState.Idle
    private set

  fun onEvent(event: SyncState) {
    events.onNext(event)
    Logger.log(this, "Couchbase Replication Event $event")
  }

  fun updateState(value: DatabaseState) {
    // Assigned before emitting, so subscribers that read state see the new value.
    state = value
    states.onNext(value)
    Logger.log(this, "Couchbase state $value")

  }
  override fun changed(change: ReplicatorChange) {
    Logger.log(this, "Changed $change")
    // Scope and stop reason are fixed here; only the change and its error vary.
    val event = eventMapper.mapState(DatabaseScope.SharedScope, change, StopReason.UNKNOWN, change.status.error)
    onEvent(event)
    updateState(Event(event))
  }
}
