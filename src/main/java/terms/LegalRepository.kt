/*
 * Reads and writes legal-document records in a Couchbase store through a Moshi adapter. The user's
 * accepted-documents list lives in the local scope under a fixed id, while metadata for each legal
 * document is read from the shared scope by that document's own id.
 */
package terms

import app.couchbase.CouchbaseDocumentStore
import app.couchbase.DatabaseScope
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import de.renmeno.mobile.core.content.legal.data.AcceptedLegalDocumentsList
import de.renmeno.mobile.core.content.legal.data.LegalDocumentMetadata

class LegalRepository(
    private val adapter: JsonAdapter<AcceptedLegalDocumentsList>,
    private val couchbase: CouchbaseDocumentStore
) {

    /**
     * Builds the adapter from a Moshi instance for callers that have no ready adapter.
     */
    constructor(
        moshi: Moshi,
        couchbase: CouchbaseDocumentStore
    ) : this(
        adapter = moshi.adapter(AcceptedLegalDocumentsList::class.java),
        couchbase = couchbase
    )

    fun loadAcceptedDocuments(): AcceptedLegalDocumentsList {
        val document = couchbase.getDocument2(DatabaseScope.LocalScope, ID_ACCEPTED_DOCUMENTS)
        // Falls back to an empty list when the document or its properties are missing, and also
        // when the adapter returns null.
        return document?.properties
            ?.let(adapter::fromJsonValue)
            ?: AcceptedLegalDocumentsList()
    }

    fun loadDocumentMetadata(documentId: String): LegalDocumentMetadata? {
        return couchbase.getDocumentAs<LegalDocumentMetadata>(DatabaseScope.SharedScope, documentId, LegalDocumentMetadata::class.java)
    }

    fun saveAcceptedDocuments(acceptedTos: AcceptedLegalDocumentsList) {
        val json = adapter.toJsonValue(acceptedTos) as Map<String, Any>
        // Writes under the list's own docId rather than under ID_ACCEPTED_DOCUMENTS, which is the
        // id used for loading.
        couchbase.saveDocument(DatabaseScope.LocalScope, acceptedTos.docId, json)
    }

    companion object {
        private const val ID_ACCEPTED_DOCUMENTS = "user_accepted_documents"
    }
}
