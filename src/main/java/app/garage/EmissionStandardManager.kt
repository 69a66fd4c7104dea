package app.garage

import app.couchbase.CouchbaseDocumentStore
import app.couchbase.DatabaseScope
import com.squareup.moshi.Moshi
import de.renmeno.mobile.cardatacomponent.business.EmissionStandardDocument
import io.reactivex.Single

/**
 * Loads the emission standards from a document stored in the [app.couchbase.CouchbaseDocumentStore].
 */
class EmissionStandardManager(
    private val couchbase: CouchbaseDocumentStore,
    moshi: Moshi,
) {
    private val standardsAdapter = moshi.adapter(EmissionStandardDocument::class.java)

    /**
     * A missing or unreadable document gives an empty list. Requires IO, call it in background.
     */
    @Synchronized
    fun load(): EmissionStandardDocument {
        return couchbase.getDocument2(DatabaseScope.SharedScope, STORAGE_KEY)
            ?.properties
            ?.let { standardsAdapter.fromJsonValue(it) }
            ?: EmissionStandardDocument(emissionStandards = emptyList())
    }

    fun loadEmissionStandards(): Single<EmissionStandardDocument> = Single.fromCallable { load() }

    companion object {
        private const val STORAGE_KEY = "emission_standards"
    }
}
