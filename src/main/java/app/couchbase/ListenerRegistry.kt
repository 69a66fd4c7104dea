/*
 * Tracks the live query listeners for each database scope, along with the Flowable emitters they
 * feed, so all listeners of one database can be torn down together.
 */
package app.couchbase

import com.couchbase.lite.ListenerToken
import com.couchbase.lite.Query
import io.reactivex.FlowableEmitter

class ListenerRegistry {

  private data class TokenQuery(val token: ListenerToken, val query: Query)

  // LinkedHashMaps retain the insertion order of keys as well
  private val listeners: MutableMap<DatabaseScope, MutableMap<TokenQuery, FlowableEmitter<List<Document>>>> = LinkedHashMap()

  @Synchronized
  fun removeDatabase(database: DatabaseScope): Boolean {
    /**
     * Detaches each listener and completes every emitter that is not already cancelled; returns
     * true only if the scope had an entry.
     */
    return listeners.remove(database)?.forEach {
      val tokenQuery = it.key
      val emitter = it.value
      tokenQuery.query.removeChangeListener(tokenQuery.token)
      if (!emitter.isCancelled) emitter.onComplete()
    } != null
  }

}
