/*
 * Builds an old SQLCipher store and one AES-encrypted blob on disk, starts the home screen, then
 * checks that the store directory is gone and that its profile document and attachment can be read
 * from the Couchbase wrapper. EncryptedDbReader supplies key2 for both the database and the blob,
 * and the blob's file path, so the fixture matches what the migration reads.
 */
package app.migration

import android.os.Looper
import app.config.CoreSettings
import app.couchbase.DatabaseScope
import de.renmeno.mobile.core.CoreApiProvider
import de.renmeno.mobile.galmenia.AppTestRunner
import de.renmeno.mobile.galmenia.ui.homescreen.HomescreenActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.sqlite.mc.SQLiteMCSqlCipherConfig
import java.io.File
import java.security.MessageDigest
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

@RunWith(AppTestRunner::class)
class MigrationTest {

    /**
     * An old store of the previous app version (a SQLCipher database with its revisions and an
     * encrypted blob) is moved into the local database when the app opens that at its start.
     */
    @Test
    fun oldDatabaseDocumentsAndBlobsMoveIntoTheLocalDatabase() {
        val app = RuntimeEnvironment.getApplication()
        val core = CoreApiProvider.getInstance()
        val oldDir = File(app.filesDir, CoreSettings.USER_LOCAL_DB_NAME + ".cblite2")
        val reader = EncryptedDbReader(app, core.credentialsProvider.databasePassword(), oldDir, oldDir)
        val photo = "a small picture".toByteArray()
        // The digest is "sha1-" plus the Base64 SHA-1 of the bytes; the revision's _attachments
        // entry names it and blobFileFor maps it to the blob's file, tying document and blob
        // together.
        val digest = "sha1-" + Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(photo))
        oldDir.mkdirs()
        // Creates db.sqlite3 encrypted with key2 as a raw, unsalted key under SQLCipher v4
        // defaults.
        SQLiteMCSqlCipherConfig.getV4Defaults().withRawUnsaltedKey(reader.key2).build()
            .createConnection("jdbc:sqlite:" + File(oldDir, "db.sqlite3")).use { db ->
                db.createStatement().use {
                    it.execute("CREATE TABLE docs (doc_id INTEGER PRIMARY KEY, docid TEXT)")
                    it.execute("CREATE TABLE revs (sequence INTEGER PRIMARY KEY, doc_id INTEGER, json BLOB)")
                }
                db.prepareStatement("INSERT INTO docs (doc_id, docid) VALUES (?, ?)").use {
                    it.setInt(1, 1); it.setString(2, "profile"); it.execute()
                }
                // doc_id 1 links this revision to the "profile" row; sequence is filled by its
                // INTEGER PRIMARY KEY.
                db.prepareStatement("INSERT INTO revs (doc_id, json) VALUES (?, ?)").use {
                    it.setInt(1, 1)
                    it.setBytes(2, """{"type":"profile","name":"Ada","_attachments":{"photo":{"digest":"$digest","content_type":"image/png"}}}""".toByteArray())
                    it.execute()
                }
            }
        // The blob file holds a 16-byte IV, bytes 0 to 15, followed by the AES/CBC ciphertext of
        // the photo keyed with key2.
        val iv = ByteArray(16) { it.toByte() }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(reader.key2, "AES"), IvParameterSpec(iv))
        reader.blobFileFor(digest).apply { parentFile!!.mkdirs() }.writeBytes(iv + cipher.doFinal(photo))

        // Starting the home screen opens the local database, which moves the old store; idling the
        // main looper lets posted work finish before the checks.
        Robolectric.buildActivity(HomescreenActivity::class.java).setup().visible()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(oldDir.exists())

        val store = core.couchbaseWrapper.get()
        assertEquals("Ada", store.getDocument2(DatabaseScope.LocalScope, "profile")!!.properties["name"])
        assertArrayEquals(photo, store.getAttachment("profile", "photo")!!.openStream()!!.readBytes())
    }
}
