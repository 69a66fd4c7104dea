/*
 * Deletes the current user and, once replication stops because of logout, removes that user's
 * local database. Calling observeReplicationStopped starts listening at once for the first stopped
 * sync event and replaces any earlier listener. The returned Completable only deletes the user
 * when subscribed. A failed database deletion is retried once after five seconds.
 */
package app.auth.login

import app.auth.IdentityModelRepository
import app.couchbase.CouchbaseDocumentStore
import app.couchbase.DatabaseScope
import app.couchbase.StopReason
import app.couchbase.SyncState
import app.ext.Logger
import app.ext.wrapCompletableSchedule
import app.ext.wrapFlowableSchedule
import com.couchbase.lite.CouchbaseLiteException
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.util.concurrent.TimeUnit

class ReplicationStopObserver(
    private val currentUserRepository: IdentityModelRepository,
    private val couchbaseWrapper: CouchbaseDocumentStore,
) {

    private var replicationSubscription: Disposable = Disposables.empty()

    fun observeReplicationStopped(): Completable {

        // The id is captured before deletion so the later stop event can be matched against the
        // user who was current at this call.
        val userAdacId = currentUserRepository.getUserAdacId()
        // Disposing the previous listener keeps at most one pending stop handler.
        replicationSubscription.dispose()
        replicationSubscription = couchbaseWrapper.observeAttachmentEvents()
            .ofType(SyncState.Stopped::class.java)
            .wrapFlowableSchedule()
            .firstOrError()
            .subscribe(
                { onReplicationStopped(it, userAdacId, true) },
                { throwable ->
                    Logger.info(
                        this,
                        "Error while receiving replication stopped event $throwable"
                    )
                }
            )

        return Completable.fromCallable(::deleteCurrentUser)
    }

    private fun deleteCurrentUser(): Any? {

        return currentUserRepository.deleteCurrentUser()
    }

    private fun onReplicationStopped(
        stopped: SyncState.Stopped,
        userId: String?,
        retry: Boolean,
    ) {

        // Stop events for non-user databases yield a null id, so their database is never deleted
        // here.
        val userScope = stopped.database as? DatabaseScope.UserScope
        val userScopeId = userScope?.userId

        try {
            Logger.info(this, "Replication stopped ${stopped.reason}")
            if (stopped.reason == StopReason.LOGOUT) {
                if (userScopeId != null && userScopeId == userId) { //delete db only if it belongs to the user observed at subscription
                    couchbaseWrapper.deleteDatabase(stopped.database)
                }
            }
        } catch (exception: CouchbaseLiteException) {
            Logger.info(this, "Error deleting db, will retry: $retry")
            // The retry passes false, so a second Couchbase failure is only logged, and
            // onErrorComplete swallows any other error from the delayed attempt.
            if (retry) {
                Completable.timer(5, TimeUnit.SECONDS)
                    .andThen(Completable.fromCallable { onReplicationStopped(stopped, userId, false) })
                    .wrapCompletableSchedule()
                    .onErrorComplete()
                    .subscribe()
            }
        }
    }
}
