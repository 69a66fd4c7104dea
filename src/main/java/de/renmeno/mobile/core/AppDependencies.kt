/*
 * Contract the core graph fills and the app graph reads: one read-only property per shared
 * service, plus one call that loads and selects an environment. A property being read-only does
 * not make what it returns immutable; the auth hookup, for one, carries a settable header
 * provider.
 */
package de.renmeno.mobile.core

import android.content.SharedPreferences
import app.apim.ServiceFactory
import app.config.CoreConfigManager
import app.couchbase.CouchbaseDocumentStore
import app.couchbase.EnvironmentsLoader
import app.di.providers.ConnectionConfig
import app.injection.EmergencyNumbersRepository
import app.lifecycle.CurrentActivityTracker
import auth.ApiService
import auth.CacheStore
import auth.NetworkClient
import com.squareup.moshi.Moshi
import crypto.xor.ValueChain
import crypto.xor.toValueChain
import javax.inject.Provider

/**
 * What the core graph hands to the app: [CoreApiProvider] holds it, the app graph reads it.
 */
interface AppDependencies {
    val moshi: Moshi
    val resourcesRepository: EmergencyNumbersRepository
    /**
     * A Provider, so the document store is obtained on demand at each get rather than when these
     * dependencies are read.
     */
    val couchbaseWrapper: Provider<CouchbaseDocumentStore>
    val configManager: CoreConfigManager
    val authHookup: NetworkClient
    val authSessionCallbackHookup: ApiService
    val sharedPreferences: SharedPreferences
    val topmostActivityDetector: CurrentActivityTracker
    val apimRetrofitBuilder: ServiceFactory
    val credentialsProvider: CacheStore
    val documentsRepository: EnvironmentsLoader
    val appBackgroundDetector: ConnectionConfig

    /** Loads the environments from the content database and selects [preferredEnvironment]. */
    fun clearPreference(preferredEnvironment: String)

    companion object {
        val keyBytes: ValueChain<ByteArray> = byteArrayOf().toValueChain()
    }
}
