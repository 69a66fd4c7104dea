/*
 * Reports, when invoked, whether the named Couchbase Lite database already exists in the given
 * directory.
 */
package app.couchbase

import com.couchbase.lite.Database
import java.io.File

class DatabaseExistsCheck(private val databasesDir: File, private val databaseName: String) : () -> Boolean {
    override fun invoke(): Boolean {
        return Database.exists(databaseName, databasesDir)
    }
}
