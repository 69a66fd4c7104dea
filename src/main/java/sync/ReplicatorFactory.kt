/*
 * Builds a PersonalDataSync for the signed-in user. It opens that user's database and configures a
 * continuous replicator against the sync gateway's userdata endpoint, with session authentication
 * and one channel. It then registers the PersonalDataSync as the replicator's change listener. The
 * replicator is returned without being started.
 */
package sync

import app.auth.IdentityModelRepository
import app.config.CoreSettings
import app.couchbase.CouchbaseDocumentStore
import app.couchbase.DatabaseScope
import app.couchbase.ReplicatorStateMapper
import app.couchbase.applyReplicatorDefaults
import app.ext.Logger
import com.couchbase.lite.Replicator
import com.couchbase.lite.ReplicatorConfiguration
import com.couchbase.lite.SessionAuthenticator
import com.couchbase.lite.URLEndpoint
import java.net.MalformedURLException
import java.net.URI

internal class ReplicatorFactory(
    private val userRepository: IdentityModelRepository,
    private val couchbaseWrapper: CouchbaseDocumentStore,
    private val mapper: ReplicatorStateMapper
) {

    @Suppress("DEPRECATION")
    fun createSession(sessionId: String, userIdentifier: String): PersonalDataSync? {
        // No user id means no sync object; null is returned before any database is opened.
        val userId = userRepository.getUserAdacId() ?: return null
        // The gateway URL is joined directly to "userdata", with no separator added.
        val syncUrl = "${CoreSettings.SYNC_GATEWAY_URL}userdata"

        try {
            val userScope = DatabaseScope.UserScope(userId)
            val userDatabase = couchbaseWrapper.getDatabase(userScope)
            // Example: userIdentifier "u1" gives the single channel "u1_" followed by
            // SYNCED_DB_NAME.
            val channels = listOf(userIdentifier + "_" + CoreSettings.SYNCED_DB_NAME)

            val replicatorConfiguration = ReplicatorConfiguration(userDatabase, URLEndpoint(URI(syncUrl)))
            replicatorConfiguration.applyReplicatorDefaults()
            replicatorConfiguration.continuous = true
            replicatorConfiguration.authenticator = SessionAuthenticator(sessionId)
            replicatorConfiguration.channels = channels
            val replicator = Replicator(replicatorConfiguration)

            val personalDataSync = PersonalDataSync(replicator, couchbaseWrapper, userScope, userRepository, mapper)
            replicator.addChangeListener(personalDataSync)
            replicator.addDocumentReplicationListener { replication ->
                Logger.debug(this, "User DB Document replicator ${replication.documents}} ")
            }

            return personalDataSync
        } catch (exception: MalformedURLException) {
            throw MalformedURLException("Wrong URL $syncUrl")
        }
    }

    companion object

}
