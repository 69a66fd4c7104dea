package app.migration

import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteDatabaseHook

/**
 * Keys the database with the raw derived key (not a passphrase) before it is opened.
 */
class KeyDatabaseHook(private val key: ByteArray) : SQLiteDatabaseHook {
    override fun preKey(database: SQLiteDatabase) {
        database.rawExecSQL("PRAGMA key = \"x'${key.toHex()}'\";")
    }

    override fun postKey(database: SQLiteDatabase) {}
}
