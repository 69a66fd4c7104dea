/*
 * Runs one continuous replicator for the synced database, against the sync gateway, while any
 * activity is started. The activity start and stop callbacks share an atomic counter. Start calls
 * start() on the replicator, and stop calls stop() only when the counter falls to zero. The
 * replicator is built lazily on first start from the gateway URL, basic-auth credentials and the
 * conflict resolver. Its status changes are forwarded to the state tracker and logged. Failures
 * while building or starting are reported to the tracker as SyncState events and then rethrown.
 */
package app.couchbase

import android.app.Activity
import app.di.providers.ActivityLifecycleAdapter
import auth.CacheStore
import app.config.CoreSettings
import app.ext.Logger
import app.data.replication.ReplicationStateTracker
import app.sync.conflict.MatchingConflictResolver
import com.couchbase.lite.BasicAuthenticator
import com.couchbase.lite.DocumentReplication
import com.couchbase.lite.Replicator
import com.couchbase.lite.ReplicatorChange
import com.couchbase.lite.ReplicatorConfiguration
import com.couchbase.lite.URLEndpoint
import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import java.util.concurrent.atomic.AtomicInteger

/**
 * Maintains continuous synchronization with Couchbase Gateway
 */
class SyncLifecycleObserver(
    private val couchbase: DatabaseManager,
    private val credsProvider: CacheStore,
    private val coreConflictResolver: MatchingConflictResolver,
    private val couchbaseStateService: ReplicationStateTracker,
) : ActivityLifecycleAdapter() {

    private val startedCount = AtomicInteger()

    /**
     * The URL and credentials are read once, when the replicator is first built. Later credential
     * changes do not reach this replicator.
     */
    private val replicator = lazy { buildReplicator() }

    private fun buildReplicator(): Replicator {
        // The database name is appended to the gateway base with no separator, so the base value
        // has to end with one.
        val url = CoreSettings.SYNC_GATEWAY_URL + CoreSettings.SYNCED_DB_NAME
        try {
            val config = ReplicatorConfiguration(couchbase.getLazyDatabase(), URLEndpoint(URI(url)))
            setPullMode(config)
            config.isContinuous = true
            config.authenticator = BasicAuthenticator(credsProvider.getUsername(), credsProvider.getPassword().toCharArray())
            config.conflictResolver = coreConflictResolver

            return Replicator(config).apply {
                addChangeListener(couchbaseStateService::changed)
                addChangeListener(::onReplicatorChange)
                addDocumentReplicationListener(::onDocumentReplication)
            }
        } catch (error: MalformedURLException) {
            couchbaseStateService.onEvent(SyncState.Error.Generic(error))
            throw MalformedURLException("Wrong URL $url")
        } catch (error: URISyntaxException) {
            couchbaseStateService.onEvent(SyncState.Error.Generic(error))
            throw MalformedURLException("Wrong URL $url")
        }
    }

    private fun onReplicatorChange(change: ReplicatorChange) {
        Logger.log(this, "Pulling Event ${change.status} ")
    }

    private fun onDocumentReplication(replication: DocumentReplication) {
        Logger.log(this, "Document replicator ${replication.documents}} ")
    }

    private fun getReplicator(): Replicator {
        return replicator.value
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        val values = startedCount.incrementAndGet()
        // After an increment the count is positive whenever starts and stops are paired, so
        // start() is called on every activity start, not only the first.
        if (values > 0) {
            Logger.log(this, "Starting")
            try {
                getReplicator().start()
            } catch (exception: Throwable) {
                // The failure is reported before it is rethrown, so the tracker records it even
                // though the callback then throws.
                couchbaseStateService.onEvent(SyncState.StartFailed(exception))
                throw exception
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        val values = startedCount.decrementAndGet()
        // Example: A starts (1), B starts (2), A stops (1) and the replicator keeps running; B
        // stops (0) and the replicator is stopped.
        if (values == 0) {
            Logger.log(this, "Stopping")
            getReplicator().stop()
        }
    }
}
