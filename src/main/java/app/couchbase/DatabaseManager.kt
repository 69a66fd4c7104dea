/*
 * Opens and caches two Couchbase Lite databases: a user-local encrypted one opened here, and a
 * synced one that DatabaseProvider opens. Both read their encryption keys from the credential
 * store. Each open path works the same way on a CouchbaseLiteException: it reports the error,
 * deletes that database's files on disk and tries once more, so a file that cannot be opened is
 * replaced by a fresh one. A second failure propagates to the caller. The local database is cached
 * in a nullable field and the synced one in a lazy.
 */
package app.couchbase

import android.content.Context
import auth.CacheStore
import app.config.CoreSettings
import app.logging.CrashReporter
import app.migration.AttachmentMigrator
import com.couchbase.lite.CouchbaseLite
import com.couchbase.lite.CouchbaseLiteException
import com.couchbase.lite.Database
import com.couchbase.lite.DatabaseConfiguration
import com.couchbase.lite.EncryptionKey
import java.io.File

class DatabaseManager(
    private val context: Context,
    private val syncdatabaseProvider: DatabaseProvider,
    private val credsProvider: CacheStore,
    private val dbMigrator: AttachmentMigrator,
) {

    private var database: Database? = null

    init {
        // Couchbase Lite is initialized here because the methods below create
        // DatabaseConfiguration and Database objects, and this must happen before either database
        // is opened.
        CouchbaseLite.init(context)
    }

    fun getDatabase(): Database {
        // The cached instance is returned if there is one. Only a successful open reaches `also`
        // and is stored. If the retry throws, the field stays null and the next call starts over.
        return database ?: try {
            openEncryptedDatabase()
        } catch (error: CouchbaseLiteException) {
            CrashReporter.report(error)
            // buildDirectoryName returns "V2/<name>", which matches the "/V2" subdirectory set in
            // openEncryptedDatabase. The deleted path is therefore <default
            // directory>/V2/<name>.cblite2.
            removeDatabaseFile(buildDirectoryName())
            openEncryptedDatabase()
        }.also { database = it }
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent callers share one open. If the retry
     * also throws, the lazy stays uninitialized and the next access runs this block again.
     */
    private val lazyDatabase = lazy {
        try {
            openProviderDatabase()
        } catch (error: CouchbaseLiteException) {
            CrashReporter.report(error)
            removeDatabaseFile(CoreSettings.SYNCED_DB_NAME)
            openProviderDatabase()
        }
    }

    fun getLazyDatabase() = lazyDatabase.value

    private fun removeDatabaseFile(databaseName: String) {
        val dbConfiguration = DatabaseConfiguration()
        val directory = dbConfiguration.directory
        // Couchbase Lite keeps each database as a "<name>.cblite2" directory, which is why the
        // delete is recursive.
        val file = File(directory, "$databaseName.cblite2")
        if (file.exists()) file.deleteRecursively()
    }

    private fun openEncryptedDatabase(): Database {
        val name = CoreSettings.USER_LOCAL_DB_NAME
        val dbConfiguration = DatabaseConfiguration()
        dbConfiguration.directory = dbConfiguration.directory + "/V2"
        dbConfiguration.encryptionKey = EncryptionKey(credsProvider.getLocalDbKey())
        val database = Database(name, dbConfiguration)
        // The migrator runs on every open of the local database, not only the first.
        dbMigrator.migrate(database, name)
        return database
    }

    private fun openProviderDatabase(): Database {
        return syncdatabaseProvider.openDatabase(EncryptionKey(credsProvider.getSyncDbKey()))
    }

    companion object DirectoryNames {
        /**
         * Database name relative to the default directory
         */
        private fun buildDirectoryName(): String {
            return "V2/${CoreSettings.USER_LOCAL_DB_NAME}"
        }
    }
}
