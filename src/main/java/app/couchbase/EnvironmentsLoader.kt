/*
 * Builds the app's endpoint environments from the endpoint_config document in the shared database,
 * decoding its properties with Moshi adapters.
 */
package app.couchbase

import app.ext.Logger
import com.squareup.moshi.Moshi
import de.renmeno.mobile.core.config.EndpointsConfig
import de.renmeno.mobile.core.config.Environments
import de.renmeno.mobile.core.config.ForcedUpdate

class EnvironmentsLoader(private val couchbase: CouchbaseDocumentStore, private val moshi: Moshi) {

  companion object {
    const val ENDPOINT_CONFIG_ID = "endpoint_config"
  }

  fun loadEnvironments(): Environments {
    val endpointDoc: Document? = couchbase.getDocument2(DatabaseScope.SharedScope, ENDPOINT_CONFIG_ID)
    Logger.log(this, "Endpoint config doc $endpointDoc.")
    // A missing document fails at once with an IllegalStateException, so no empty environments are
    // returned.
    val doc = endpointDoc?.properties
        ?: throw IllegalStateException("No endpoints configurations found. Check couchbase/syncgate settings.")

    val endpointConfigAdapter = moshi.adapter(EndpointsConfig::class.java)
    // Each entry of the endpoints list becomes an EndpointsConfig keyed by its name; a later entry
    // with the same name replaces an earlier one, and a null decode throws.
    val endpoints = (doc["endpoints"] as List<Map<String, Any?>>).map {
      endpointConfigAdapter.fromJsonValue(it)!!
    }.associateBy { it.name }

    val forcedUpdate = moshi.adapter(ForcedUpdate::class.java).fromJsonValue(doc["forced_update"])

    return Environments(endpoints, forcedUpdate)
  }
}
