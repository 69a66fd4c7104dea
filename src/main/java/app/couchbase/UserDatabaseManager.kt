package app.couchbase

import com.couchbase.lite.CouchbaseLiteException
import com.couchbase.lite.Database
import com.couchbase.lite.DatabaseConfiguration
import com.couchbase.lite.EncryptionKey
import java.io.File

/**
 * A manager for db related operations.
 */
class UserDatabaseManager(private val userKeyProvider: UserKeyStore) {
    private val openDatabases: MutableMap<String, Database> = LinkedHashMap()

    private val String.userDatabaseName
        get() = "usr_$this"

    /**
     * Opens or creates a new database with the specified [userId].
     */
    private fun openUserDatabase(userId: String): Database {
        val name = userId.userDatabaseName
        val config = DatabaseConfiguration()
        // User databases live in the "USR" subdirectory as "usr_<userId>". This is the same path
        // removeUserDatabase deletes.
        config.directory += "/USR"
        // Each user's database is encrypted with that user's own key.
        config.encryptionKey = EncryptionKey(userKeyProvider.getUserKey(userId))
        return Database(name, config)
    }

    @Synchronized
    fun removeUserDatabase(userId: String) {
        openDatabases.remove(userId)?.close()
        // delete persisted file
        val userDatabaseFile = File(DatabaseConfiguration().directory, "USR/${userId.userDatabaseName}.cblite2")
        if (userDatabaseFile.exists()) {
            userDatabaseFile.deleteRecursively()
        }
        // The key is deleted together with the database file.
        userKeyProvider.deleteKey(userId)
    }

    /**
     * Returns the database bound to the [userId]. Will create a new one if not previously used.
     * Once created or opened the database is cached.
     */
    @Synchronized
    fun getUserDatabase(userId: String): Database {
        return try {
            // Each database is opened once per user and reused after that.
            openDatabases.getOrPut(userId, { openUserDatabase(userId) })
        } catch (e: CouchbaseLiteException) {
            removeUserDatabase(userId) // Opening failed: remove the database and its key, then create it anew
            return openUserDatabase(userId).also { openDatabases[userId] = it }
        }
    }
}
