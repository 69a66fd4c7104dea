/*
 * Keeps service requests as local documents keyed by channel id, with an in-memory list cached
 * after the first non-empty load and pushed to observers through a BehaviorSubject. Every public
 * method holds the instance lock, so cache reads and writes do not interleave. Each change emits
 * the whole list synchronously while the lock is held.
 */
package app.service.request

import app.couchbase.CouchbaseDocumentStore
import app.couchbase.DatabaseScope
import app.logging.CrashReporter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import de.renmeno.mobile.galmenia.apil.service.ServiceRequest
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

class ServiceRequestRepository(
    private val couchbase: CouchbaseDocumentStore,
    moshi: Moshi
) {
    companion object {
        const val TYPE = "service_request_documents"
    }

    private var cache: List<ServiceRequest> = emptyList()
    private val adapter: JsonAdapter<ServiceRequest> = moshi.adapter(ServiceRequest::class.java)
    private val subject: BehaviorSubject<List<ServiceRequest>> = BehaviorSubject.create()

    /**
     * For channel "abc" this gives "service_request_abc"; save and removeChannels rely on the same
     * id.
     */
    private fun documentId(channelId: String): String {
        return "service_request_$channelId"
    }

    @Synchronized
    fun removeChannels(channelIds: Array<String>) {
        cache = cache.filter { serviceRequest ->
            channelIds.forEach { channel ->
                if (serviceRequest.response.channelId == channel) {
                    // Returns from the filter lambda, dropping any request whose response channel
                    // id is in the list.
                    return@filter false
                }
            }
            return@filter true
        }
        // Deletion runs for every given id, even ones absent from the cache.
        channelIds.forEach { channelId ->
            couchbase.deleteDocument(DatabaseScope.LocalScope, documentId(channelId))
        }
        // publish the current list to observers
        subject.onNext(cache)
    }

    @Synchronized
    fun loadAll(): List<ServiceRequest> {
        // An empty cache counts as not loaded, so with no stored requests the store is queried on
        // every call.
        if (cache.isNotEmpty()) {
            return cache
        }
        cache = couchbase.queryDocuments(DatabaseScope.LocalScope, TYPE)
            .mapNotNull { document ->
                try {
                    // Documents that decode to null or fail to decode are deleted; failures are
                    // reported first.
                    adapter.fromJsonValue(document.properties) ?: run {
                        couchbase.deleteDocument(DatabaseScope.LocalScope, document.id)
                        null
                    }
                } catch (exception: Exception) {
                    CrashReporter.report(exception)
                    couchbase.deleteDocument(DatabaseScope.LocalScope, document.id)
                    null
                }
            }
            .sortedByDescending { it.sentTime }
        subject.onNext(cache)
        return cache
    }

    @Synchronized
    fun observe(): Flowable<List<ServiceRequest>> {
        // Ensures the subject has emitted a list, so a new subscriber receives the current one at
        // once.
        loadAll()
        // hidden subject as a flowable that keeps only the latest list
        return subject.hide().toFlowable(BackpressureStrategy.LATEST)
    }

    @Synchronized
    fun save(serviceRequest: ServiceRequest) {
        loadAll()
        if (!cache.contains(serviceRequest)) {
            cache += serviceRequest
        }
        val map = adapter.toJsonValue(serviceRequest) as MutableMap<String, Any>
        map["type"] = TYPE
        couchbase.saveDocument(DatabaseScope.LocalScope, documentId(serviceRequest.channelId), map)
        subject.onNext(cache)
    }
}
