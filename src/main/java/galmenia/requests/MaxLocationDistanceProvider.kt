/*
 * Provides the maximum allowed location distance from the shared config document, as an Int.
 */
package galmenia.requests

import app.couchbase.CouchbaseDocumentStore
import app.couchbase.DatabaseScope
import de.renmeno.mobile.galmenia.business.model.GalmeniaConfigProperties

class MaxLocationDistanceProvider(
	private val couchbaseWrapper: CouchbaseDocumentStore
) {
	private var cachedConfigProperties: GalmeniaConfigProperties? = null
	
	@Suppress("MemberVisibilityCanBePrivate")
	fun getMaxLocationDistance(): Int {
		val configProperties = cachedConfigProperties ?: couchbaseWrapper
				.getDocumentAs(
						DatabaseScope.SharedScope,
						"galmenia_config_properties",
						GalmeniaConfigProperties::class.java
				)
		
		// Falls back to 500 when no config is found or the config lacks
		// maxAllowedLocationDistance.
		return configProperties
				?.maxAllowedLocationDistance
				?.toInt() ?: 500
	}
	
	companion object {
	}
}
