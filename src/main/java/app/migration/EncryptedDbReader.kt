/*
 * Reads an older encrypted store from a source directory: a SQLCipher database of documents and
 * revisions, plus an attachments folder of AES-encrypted blob files. One 32-byte key, derived
 * lazily from the password with PBKDF2-HMAC-SHA256, serves both the database hook and blob
 * decryption. readDocuments streams each revision's id and JSON to a callback. openBlobStream maps
 * an attachment digest to its file and returns a stream that decrypts it.
 */
package app.migration

import android.content.Context
import app.ext.Logger
import app.logging.CrashReporter
import java.io.File
import java.io.InputStream
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import net.sqlcipher.database.SQLiteDatabase
import org.spongycastle.crypto.digests.SHA256Digest
import org.spongycastle.crypto.generators.PKCS5S2ParametersGenerator
import org.spongycastle.crypto.params.KeyParameter
import org.spongycastle.util.encoders.Base64

class EncryptedDbReader(
    ctx: Context, val password: String, private val srcDir: File, dstDir: File
) {
    private val dbFile = File(srcDir, "db.sqlite3")
    private val attachmentsSrcDir = File(srcDir, "attachments")
    private val attachmentsDstDir = File(dstDir, "attachments")

    /**
     * Derived on first use and then reused, so the 64,000-iteration derivation runs at most once
     * per reader.
     */
    val key2: ByteArray by lazy { deriveKey(password) }

    init {
        // SQLCipher's native libraries must be loaded before readDocuments calls openDatabase.
        SQLiteDatabase.loadLibs(ctx)
    }

    fun readDocuments(callback: (id: String, json: String) -> Unit) {

        var db: SQLiteDatabase? = null
        try {
            // The passphrase argument is an empty array; the derived key is passed only through
            // KeyDatabaseHook.
            db = SQLiteDatabase.openDatabase(
                dbFile.absolutePath,
                ByteArray(0),
                null,
                SQLiteDatabase.OPEN_READONLY,
                KeyDatabaseHook(key2),
                null
            )
            // The join returns one row per revision that still has JSON, so the callback can see
            // the same id more than once; in the order they were written, so the newest comes last.
            db.rawQuery(
                "SELECT docid,json FROM docs,revs WHERE docs.doc_id == revs.doc_id and revs.json is not NULL ORDER BY revs.sequence",
                null
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    val id = cursor.getString(0)
                    val json = String(cursor.getBlob(1))
                    callback(id, json)
                }
            }
        } catch (e: Exception) {
            // Exceptions thrown by the callback also land here. A failing save in the caller
            // therefore ends the loop, is reported and logged, and is not rethrown.
            CrashReporter.report(e)
            Logger.error(this, "Exception while decrypting DB", e)
        } finally {
            db?.close()
        }
    }


    fun openBlobStream(diggestIn: String, key: ByteArray = key2): InputStream {
        val blobFile = blobFileFor(diggestIn)
        return openDecryptingStream(blobFile, key)
    }

    fun openDecryptingStream(fileIn: File, key: ByteArray): InputStream {

        // The returned stream stays open and belongs to the caller. Reading the IV below consumes
        // those bytes, so decryption starts at the ciphertext.
        val fis = fileIn.inputStream().buffered()

        // the first 16 bytes of the file hold the IV
        val iv = ByteArray(16)
        fis.read(iv)

        val cipher = Cipher.getInstance(CIPHER_TRANSFORMATION)
        val keySpec = SecretKeySpec(key, "AES")
        val ivSpec = IvParameterSpec(iv)
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)

        return CipherInputStream(fis, cipher)
    }

    fun deriveKey(password: String): ByteArray {
        val generator = PKCS5S2ParametersGenerator(SHA256Digest())
        generator.init(password.toByteArray(), SALT.toByteArray(), PBKDF2_ITERATIONS)
        // KEY_LENGTH_BYTES is 32, so 256 bits are requested.
        val keyParameter = generator.generateDerivedParameters(KEY_LENGTH_BYTES * 8) as KeyParameter
        return keyParameter.key
    }

    //blob name comes in the form of "sha1-asdfadfafdafdsafdasfsafdasdf"
    fun blobFileFor(digest: String): File {
        // For "sha1-abc", the part after the dash goes through Base64.decode and becomes the uppercase
        // hex file name plus ".blob".
        val dig1 = digest.split("-")
        if (dig1.size == 2 && dig1[0] != "sha1") {
            throw IllegalArgumentException("have not found requried sha1 prefix")
        }
        val blobName = Base64.decode(dig1[1])
            .toHex()
            .uppercase()
        // toHex emits lowercase and the result is uppercased, so decoded bytes 0x0a, 0xff name the
        // file 0AFF.blob.
        return File(attachmentsSrcDir, "$blobName.blob")
    }

    companion object {
        private val CIPHER_TRANSFORMATION = "AES/CBC/PKCS7Padding"
        private val SALT = "Salty McNaCl"
        private val PBKDF2_ITERATIONS = 64_000
        private val KEY_LENGTH_BYTES = 256 / Byte.SIZE_BITS
    }
}
