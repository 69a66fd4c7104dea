/*
 * Decides how to obtain the synced database from three cases: no database on disk, a completed
 * migration, or a migration still pending. When the file is missing, it unpacks the bundled
 * archive. When the migration is complete, it opens the existing file with the given key.
 * Otherwise it deletes the existing file, unpacks the archive and records the migration as
 * complete. In every case, a state describing which path was taken is sent to the tracker after
 * the database is obtained.
 */
package app.couchbase

import android.content.Context
import app.data.replication.MigratingToBuiltIn
import app.data.replication.Opening
import app.data.replication.ReplicationStateTracker
import app.data.replication.UnpackingBuiltInFile
import app.config.CoreSettings
import com.couchbase.lite.Database
import com.couchbase.lite.DatabaseConfiguration
import com.couchbase.lite.EncryptionKey
import java.io.File

/**
 * Opens the pre-built database file from its archived form
 */
class DatabaseProvider(
    private val context: Context,
    private val databaseUnpacker: DatabaseUnpacker,
    private val syncedDbMigrationRepository: SyncedDbMigrationRepository,
    private val databaseDir: File,
    private val couchbaseStateService: ReplicationStateTracker,
) {

    /**
     * This constructor sets databaseDir to the app's files directory.
     */
    constructor(
        context: Context,
        syncedDbMigrationRepository: SyncedDbMigrationRepository,
        databaseUnpacker: DatabaseUnpacker,
        couchbaseStateService: ReplicationStateTracker,
    ) : this(
        context = context,
        databaseUnpacker = databaseUnpacker,
        syncedDbMigrationRepository = syncedDbMigrationRepository,
        databaseDir = context.filesDir,
        couchbaseStateService = couchbaseStateService
    )

    fun openDatabase(encryptionKey: EncryptionKey): Database {
        // The existence check always looks in context.filesDir, while the delete in the last
        // branch uses databaseDir.
        val databaseExists = DatabaseExistsCheck(context.filesDir, CoreSettings.SYNCED_DB_NAME) // todo: test all 3 possible scenarios
        val name = CoreSettings.SYNCED_DB_NAME
        return when {
            !databaseExists() -> {
                val databaseFile = databaseUnpacker(encryptionKey, name, CoreSettings.SYNCED_DB_ZIP)
                couchbaseStateService.updateState(UnpackingBuiltInFile(name))
                databaseFile
            }
            // isMigrationComplete is false whenever an update is due, so a due update falls
            // through to the replace branch even if the flag is already set.
            syncedDbMigrationRepository.isMigrationComplete() ->
                Database(name, DatabaseConfiguration().apply { this.encryptionKey = encryptionKey })
                    .also { couchbaseStateService.updateState(Opening(name)) }
            else -> {
                // The old database directory is removed so that the unpacker writes into an empty
                // location.
                File(databaseDir, "$name.cblite2").deleteRecursively()
                databaseUnpacker(encryptionKey, name, CoreSettings.SYNCED_DB_ZIP).also {
                    // The flag is written only after the unpacker returns. If unpacking throws,
                    // the flag stays unset and the next open repeats the replacement.
                    syncedDbMigrationRepository.markMigrationComplete()
                    couchbaseStateService.updateState(MigratingToBuiltIn(name, databaseDir))
                }
            }
        }
    }
}
