package app.migration

import android.content.Context
import app.config.CoreSettings
import app.ext.foldEntries
import java.util.zip.ZipInputStream

/**
 * Entries modified at 1,000 and 2,000 ms yield 2,000; the archive is read in full on every call.
 */
class AssetZipTimestampProvider(private val context: Context) : LongProvider {

    // latest modification time of the entries in the bundled archive, Long.MIN_VALUE if it has none
    override fun invoke(): Long =
        ZipInputStream(context.assets.open(CoreSettings.SYNCED_DB_ZIP))
            .foldEntries(emptyList<Long>()) { acc, zipEntry -> acc + zipEntry.lastModifiedTime.toMillis() }
            .maxOrNull() ?: Long.MIN_VALUE
}
