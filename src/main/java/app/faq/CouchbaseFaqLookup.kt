/*
 * Loads a localized FAQ from a shared-scope Couchbase document. It picks an attached file whose
 * name contains the device language, else the fallback language, and parses it with the Moshi
 * adapter. A missing file, a null stream or parse result, or any thrown error returns Faq.none.
 */
package app.faq

import app.couchbase.CouchbaseDocumentStore
import app.couchbase.DatabaseScope
import app.couchbase.DocumentFile
import app.ext.Logger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import de.renmeno.mobile.faq.business.model.Faq
import okio.buffer
import okio.source
import java.util.Locale

class CouchbaseFaqLookup(private val couchbase: CouchbaseDocumentStore, private val adapter: JsonAdapter<Faq>) : FaqLookup {
    constructor(couchbase: CouchbaseDocumentStore, moshi: Moshi) : this(couchbase, moshi.adapter(Faq::class.java))

    override fun findFaq(docId: String, fallbackLocale: Locale): Faq {
        val language = Locale.getDefault().language
        val faqDoc = couchbase.getDocument2(DatabaseScope.SharedScope, docId)
        val files = faqDoc?.files ?: emptyList<DocumentFile>()
        // The match is a substring test on the file name, and the first file in list order wins,
        // so with language "de" the file "faq_de.json" matches.
        val fileForLocale = files.firstOrNull { it.fileName.contains(language) }
            ?: files.firstOrNull {  it.fileName.contains(fallbackLocale.language) }

        if (fileForLocale == null) {
            Logger.warn(this, "Failed to find FAQ document for given docID= $docId. Checked current locale= $language and default= ${fallbackLocale.language}. Returning empty FAQ...")
            return Faq.none
        }

        return try {
            // use closes the buffered source once parsing ends.
            fileForLocale.openStream()?.source()?.buffer()?.use { adapter.fromJson(it) } ?: Faq.none
        } catch (t: Throwable) {
            Logger.error(this, "Failed to parse FAQ data from json doc= ${fileForLocale.fileName}", t)
            Faq.none
        }
    }
}
