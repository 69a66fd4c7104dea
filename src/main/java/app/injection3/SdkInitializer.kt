/*
 * Declares the SDK injector and its builder: the builder takes the host app details, core API
 * provider and optional conflict resolver, credentials cache and Moshi configurator, then build()
 * yields an injector whose initialize receives a core API provider.
 */
package app.injection3

import app.host.HostAppDetails
import dagger.android.AndroidInjector
import app.sync.conflict.MatchingConflictResolver
import auth.CacheStore
import de.renmeno.mobile.core.CoreApiProvider
import moshi.MoshiConfigurator

interface SdkInitializer : AndroidInjector<Any> {
    fun initialize(coreApiProvider: CoreApiProvider)
    interface SdkInitializerBuilder {
        fun withHostAppDetails(hostAppDetails: HostAppDetails): SdkInitializerBuilder
        fun withCoreApiProvider(coreApiProvider: CoreApiProvider): SdkInitializerBuilder
        fun withCoreConflictResolver(coreConflictResolver: MatchingConflictResolver?): SdkInitializerBuilder
        fun withCredentialsProvider(credidentialsProvider: CacheStore?): SdkInitializerBuilder
        fun withJsonAdapterFactoryInjector(jsonAdapterFactoryInjector: MoshiConfigurator?): SdkInitializerBuilder
        fun build(): SdkInitializer
    }
}
