/*
 * Copies documents and attachments once from an older encrypted database in the app's files
 * directory into a Couchbase Lite database. migrate reads each stored revision through
 * EncryptedDbReader and parses its JSON with the Moshi map adapter. It saves each revision with
 * ConflictResolver2, so later revisions of an id replace earlier ones. attachBlobs turns the
 * _attachments metadata into blobs backed by the reader's decrypting streams. A marker file inside
 * the target database directory records completion.
 */
package app.migration

import android.content.Context
import auth.CacheStore
import app.ext.Logger
import com.couchbase.lite.Database
import com.couchbase.lite.MutableDocument
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.File

class AttachmentMigrator(
    private val ctx: Context,
    private val credentialsProvider: CacheStore,
) {
    val jsonAdapter: JsonAdapter<Map<String, Any>>

    init {
        val type = Types.newParameterizedType(
            Map::class.java, String::class.java, Any::class.java
        )
        jsonAdapter = Moshi.Builder().build().adapter(type)
    }


    fun migrate(targetDb: Database, dbName: String) {
        val dbFileName = dbName + FILE_ENDING
        val dbFile = File(targetDb.config.directory, dbFileName)
        val didRun = File(dbFile, "_completed_migration")
        val oldDb = File(ctx.filesDir, dbFileName)
        // Migration runs only when the marker is absent and the old directory exists. The old
        // directory is deleted on every call either way, so later calls find nothing to read.
        if (!didRun.exists() && oldDb.exists()) {
            val ripper = EncryptedDbReader(
                ctx, credentialsProvider.databasePassword(), oldDb, dbFile
            )
            targetDb.inBatch {
                ripper.readDocuments { doc_id, json ->
                    val mutDoc = MutableDocument(doc_id)
                    // JSON that parses to null still produces a saved document, with no
                    // properties.
                    val data = jsonAdapter.fromJson(json) ?: emptyMap()
                    Logger.log(this, "Migrating document $doc_id")
                    mutDoc.setData(data)
                    attachBlobs(data, mutDoc, ripper)
                    targetDb.save(mutDoc, ConflictResolver2())
                }
            }
            didRun.createNewFile()
        }
        oldDb.deleteRecursively()
    }

    /**
     * Entries without both a string digest and a string content_type are skipped. Each blob is set
     * as a top-level property named after its attachment key.
     */
    fun attachBlobs(map: Map<String, Any>, mutableDocument: MutableDocument, ripper: EncryptedDbReader) {
        val attachments = map["_attachments"] as? Map<String, Any>
        attachments?.let {
            for ((key, value) in attachments) {
                val digest = (value as? Map<String, Any>)?.get("digest") as? String
                val contentType = (value as? Map<String, Any>)?.get("content_type") as? String
                if (digest != null && contentType != null) {
                    val inputStream = ripper.openBlobStream(digest)
                    mutableDocument.setBlob(key, com.couchbase.lite.Blob(contentType, inputStream))
                }
            }
        }
    }

    companion object
}

private const val FILE_ENDING = ".cblite2"
