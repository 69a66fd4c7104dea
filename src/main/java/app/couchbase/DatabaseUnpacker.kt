/*
 * Acts as a function that restores a bundled database: it extracts a zip from the app assets into
 * the target directory, then opens the named Couchbase Lite database with a default configuration
 * and sets the given encryption key on it.
 */
package app.couchbase

import android.content.res.AssetManager
import app.ext.Logger
import util.unzip
import com.couchbase.lite.Database
import com.couchbase.lite.DatabaseConfiguration
import com.couchbase.lite.EncryptionKey
import java.io.File

class DatabaseUnpacker(
  private val assets: AssetManager,
  private val targetDir: File
) : (EncryptionKey, String, String) -> Database {

  override fun invoke(
    encryptionKey: EncryptionKey,
    databaseName: String,
    zipfileName: String
  ): Database {
    Logger.log(this, "Unpacking database $zipfileName, $databaseName")
    val zipIn = assets.open(zipfileName)
    unzip(zipIn, targetDir)
    return Database(databaseName, DatabaseConfiguration()).apply {
      changeEncryptionKey(encryptionKey)
    }
  }
}
