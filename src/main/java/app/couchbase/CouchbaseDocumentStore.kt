/*
 * Wraps Couchbase Lite databases selected by a DatabaseScope, resolving the scope to a concrete
 * Database before every read, write, query or delete. Reads turn stored documents or query rows
 * into Document values through buildDocument, which merges Blob-valued properties with blobs found
 * in an "_attachments" dictionary. Queries always restrict to a "type" property and select the
 * whole row plus sequence and id, and mapResults flattens those rows back into plain property
 * maps. Two PublishSubjects relay events pushed in from outside; as hot subjects they do not
 * replay events sent before a subscriber arrives.
 */
package app.couchbase

import app.migration.ObjectBuffer
import com.couchbase.lite.Blob
import com.couchbase.lite.DataSource
import com.couchbase.lite.Database
import com.couchbase.lite.Dictionary
import com.couchbase.lite.Expression
import com.couchbase.lite.Meta
import com.couchbase.lite.MutableDocument
import com.couchbase.lite.Query
import com.couchbase.lite.QueryBuilder
import com.couchbase.lite.ResultSet
import com.couchbase.lite.SelectResult
import com.squareup.moshi.Moshi
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

/**
 * Encapsulation of all couchbase access and event publication.
 */
class CouchbaseDocumentStore(private val couchbase: DatabaseManager,
                             private val userDataCouchbase: UserDatabaseManager,
                             private val moshi: Moshi,
                             private val schemaMigrator: ObjectBuffer,
                             private val openLiveQueryRepository: ListenerRegistry) {
    private val documentEvents = PublishSubject.create<ReplicationErrorEvent>()
    /**
     * Exposed only through observeAttachmentEvents and fed only by publishAttachmentEvent.
     */
    private val attachmentEvents = PublishSubject.create<SyncState>()

    private fun Blob.toAttachmentRef(id: String): DocumentFile {
        // A blob with no digest gets an empty-string digest, so the returned DocumentFile never
        // carries a null one.
        return DocumentFile(digest() ?: "", id, this)
    }

    private fun resolveDatabase(scope: DatabaseScope) = when (scope) {
        is DatabaseScope.SharedScope -> couchbase.getLazyDatabase()
        is DatabaseScope.LocalScope -> couchbase.getDatabase()
        is DatabaseScope.UserScope -> userDataCouchbase.getUserDatabase(scope.userId)
    }

    /**
     * A null ResultSet yields an empty list, and rows without a string "id" column are dropped.
     * SelectResult.all() nests the document body under a key equal to the database name, so that
     * dictionary is lifted to the top level and the nesting key removed. Body fields override
     * same-named row columns. Example: row {"db1": {"type": "x", "name": "a"}, "sequence": 5,
     * "id": "d1"} becomes {"sequence": 5, "id": "d1", "type": "x", "name": "a"}.
     */
    private fun mapResults(result: ResultSet?, db: Database): List<Document> {
        return result?.allResults()?.mapNotNull {
            val key = it.getString("id")
            if (key != null) {
                val metadata = it.toMap() + ("id" to key)
                val data = it.getDictionary(db.name)?.toMap() ?: emptyMap()
                val properties = (metadata + data) - db.name
                buildDocument(key, it.getLong("sequence"), properties, it.getDictionary("_attachments"))
            } else null
        } ?: emptyList()
    }

    private fun buildQuery(database: DatabaseScope,
                           type: String,
                           filterExpression: Expression?,
                           selectResult: Array<SelectResult>,
                           groupByExpressions: Array<Expression>
    ): Pair<Database, Query> {
        val db = resolveDatabase(database)

        // Build expressions
        val typeExpression = Expression.property("type").equalTo(Expression.string(type))
        // The type match is always kept; a caller filter is ANDed onto it and never replaces it.
        val expression = filterExpression?.let { typeExpression.and(it) } ?: typeExpression

        // Setup result group
        val selectResults = mutableListOf(SelectResult.all(), SelectResult.expression(Meta.sequence), SelectResult.expression(Meta.id)).apply {
            // Caller selections come after the fixed three, so mapResults can still read "id" and
            // "sequence" by name.
            addAll(selectResult)
        }

        val where = QueryBuilder.select(*selectResults.toTypedArray()).from(DataSource.database(db)).where(expression)
        // Only group when grouping expressions are given
        val q: Query = groupByExpressions.takeIf { it.isNotEmpty() }?.let { where.groupBy(*it) } ?: where
        return Pair(db, q)
    }

    private fun buildDocument(id: String,
                              sequence: Long,
                              properties: Map<String, Any>,
                              oldAttachments: Dictionary?
    ): Document {
        // Any property holding a Blob counts as an attachment, keyed by its property name.
        val attachmentsMetadata = properties.filter { it.value is Blob }
        val attachments = attachmentsMetadata.map { it.key to it.value as Blob }.map {
            it.second.toAttachmentRef(it.first)
        }.associateBy { it.fileName }

        val oldDocFiles = oldAttachments?.let { attachmentsDictionary ->
            attachmentsDictionary.keys.mapNotNull {
                val blob = attachmentsDictionary.getBlob(it)
                if (blob != null) it to blob else null
            }.map {
                it.second.toAttachmentRef(it.first)
            }.associateBy { it.fileName }
        } ?: emptyMap()

        // On a fileName clash the Blob-valued property wins over the "_attachments" entry, because
        // the right-hand map of + overrides.
        return Document(id, sequence, properties, oldDocFiles + attachments)
    }

    /**
     * A null docId creates a document with a generated id, and an unknown docId creates one under
     * that id. With override the stored keys are cleared first, so only the given properties
     * remain; otherwise they are written over the stored ones. The returned id is the one actually
     * saved.
     */
    fun saveDocument(database: DatabaseScope, docId: String?, properties: Map<String, Any>, override: Boolean = false): String {
        val db = resolveDatabase(database)
        val document =
                if (docId == null) MutableDocument() else db.getDocument(docId)?.toMutable()
                        ?: MutableDocument(docId) // With null-id it is a new document so is assigned a new id.
        if (override) document.keys.forEach { document.remove(it) }
        properties.forEach { (key, value) -> document.setValue(key, value) }
        db.save(document)
        return document.id
    }

    /**
     * Live-query listeners for the scope are removed before the database is deleted. For a user
     * scope the manager then also drops its cached instance, file and key.
     */
    fun deleteDatabase(database: DatabaseScope) {
        openLiveQueryRepository.removeDatabase(database)
        val db = resolveDatabase(database)
        db.delete()
        db.close()
        (database as? DatabaseScope.UserScope)?.let {
            userDataCouchbase.removeUserDatabase(it.userId)
        }
    }

    /**
     * A missing document is ignored rather than treated as an error.
     */
    fun deleteDocument(database: DatabaseScope, docId: String) {
        val db = resolveDatabase(database)
        val doc = db.getDocument(docId)
        if (doc != null) {
            db.delete(doc)
        }
    }

    fun publishDocumentEvent(event: ReplicationErrorEvent) {
        documentEvents.onNext(event)
    }

    fun publishAttachmentEvent(event: SyncState) {
        attachmentEvents.onNext(event)
    }

    fun getDatabase(type: DatabaseScope): Database {
        return resolveDatabase(type)
    }

    fun getDocument2(database: DatabaseScope, id: String): Document? {
        val doc = resolveDatabase(database).getDocument(id) ?: return null
        val revId = doc.revisionID ?: ""
        // Adds "id" and "rev" to the stored fields; a document without a revision id gets an empty
        // "rev".
        val properties = doc.toMap() + listOf("id" to id, "rev" to revId)
        return buildDocument(id, doc.sequence, properties, doc.getDictionary("_attachments"))
    }

    fun <T> getDocumentAs(db: DatabaseScope, docId: String, clazz: Class<T>): T? {
        // The map passed to Moshi includes the added "id" and "rev" entries.
        return moshi.adapter(clazz).fromJsonValue(getDocument2(db, docId)?.properties)
    }

    fun queryDocuments(database: DatabaseScope,
                       type: String,
                       selectResult: Array<SelectResult> = emptyArray(),
                       filterExpression: Expression? = null,
                       groupByExpressions: Array<Expression> = emptyArray()
    ): List<Document> {
        val stuff = buildQuery(database, type, filterExpression, selectResult, groupByExpressions)
        // The resolved database is passed along because mapResults needs its name to unwrap each
        // row.
        return mapResults(stuff.second.execute(), stuff.first)
    }

    fun observeAttachmentEvents(): Flowable<SyncState> {
        // With LATEST, a slow subscriber receives only the most recent pending event.
        return attachmentEvents.toFlowable(BackpressureStrategy.LATEST)
    }

    /**
     * Always reads the LocalScope database. A Blob property named attachmentId takes precedence;
     * "_attachments" is consulted only when that is absent, and null is returned if neither holds
     * it.
     */
    fun getAttachment(documentId: String, attachmentId: String): DocumentFile? {
        val document = couchbase.getDatabase().getDocument(documentId) ?: return null
        var attachment = document.getBlob(attachmentId)
        if (attachment == null) {
            val attachments = document.getDictionary("_attachments")
            attachment = attachments?.getBlob(attachmentId) ?: return null
        }
        val digest = attachment.digest() ?: ""
        return DocumentFile(digest, attachmentId, attachment)
    }
}
