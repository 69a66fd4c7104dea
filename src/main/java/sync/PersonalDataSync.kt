/*
 * Listens to a continuous pull replicator for one user database and controls when it starts and
 * stops. Every status change is appended to statuses and republished through the document store as
 * a mapped state with a stop reason. stopSync uses the last recorded status to choose between
 * stopping at once and stopping after a five-second delay. startSync cancels any such pending
 * delayed stop.
 */
package sync

import app.auth.IdentityModelRepository
import app.couchbase.CouchbaseDocumentStore
import app.couchbase.DatabaseScope
import app.couchbase.ReplicatorStateMapper
import app.couchbase.StopReason
import app.ext.wrapCompletableSchedule
import app.ext.Logger
import com.couchbase.lite.Replicator
import com.couchbase.lite.ReplicatorActivityLevel
import com.couchbase.lite.ReplicatorChange
import com.couchbase.lite.ReplicatorChangeListener
import com.couchbase.lite.ReplicatorStatus
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Action
import java.util.concurrent.TimeUnit

internal class PersonalDataSync(
    private val puller: Replicator,
    private val couchbaseWrapper: CouchbaseDocumentStore,
    private val database: DatabaseScope.UserScope,
    private val userRepository: IdentityModelRepository,
    private val mapper: ReplicatorStateMapper
) : ReplicatorChangeListener {

    private var subscription: Disposable = Disposables.empty()

    /**
     * Grows by one per change callback; only the last entry is read, by stopSync.
     */
    private val statuses = ArrayList<ReplicatorStatus>(30)

    override fun changed(change: ReplicatorChange) {
        statuses.add(change.status)
        Logger.info(this, "Status changed ${change.status}")
        // An error wins over logout; a missing user id without an error counts as LOGOUT.
        val stopReason = when {
            change.status.error != null -> StopReason.ERROR
            userRepository.getUserAdacId() == null -> StopReason.LOGOUT
            else -> StopReason.UNKNOWN
        }
        couchbaseWrapper.publishAttachmentEvent(mapper.mapState(database, change, stopReason, change.status.error))
    }

    fun startSync() {
        Logger.info(this, "Start syncing personal data...")
        // Disposes a pending delayed stop so it cannot stop the puller that is just being started.
        stopPullerIfBusy()
        puller.start()
    }

    fun stopSync() {
        Logger.info(this, "Stop syncing personal data...")
        // No status yet gives null, which stops immediately like any non-BUSY level.
        when (statuses.lastOrNull()?.activityLevel) {
            ReplicatorActivityLevel.BUSY -> stopPullerAfterDelay()
            else -> {
                Logger.info(this, "Data was synced. Stopping puller immediately")
                puller.stop()
            }
        }
    }

    private fun stopPullerIfBusy() = subscription.dispose()

    private fun stopPullerAfterDelay() {
        stopPullerIfBusy()
        // Replaces the previous subscription. The error branch stops the puller too, so it stops
        // either way.
        subscription = Completable.timer(5L, TimeUnit.SECONDS)
            .wrapCompletableSchedule()
            .subscribe(Action {
                Logger.debug(this, "Stopping puller after delay")
                puller.stop()
            }, { error ->
                Logger.warn(this, "Error while waiting for puller to idle, stopping anyway")
                puller.stop()
            })
    }

}
