/*
 * Builds service instances by preferring a creator registered for the requested class, and
 * otherwise lets Retrofit generate the implementation. Both the Retrofit instance and the HTTP
 * client are resolved lazily, at the first call that needs them.
 */
package app.apim

import core.services.ServiceFactory as ServiceCreator
import core.services.ServiceRegistry
import dagger.Lazy
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class ServiceFactory(
        private val retrofit: Lazy<Retrofit>,
        private val okHttpClient: Lazy<OkHttpClient>,
        val onlineServiceProviders: Lazy<ServiceRegistry>
) {

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> createService(service: Class<T>, serviceMap: Map<Class<*>, ServiceCreator> = LinkedHashMap()): T {
        // With the default empty map no creator matches, so Retrofit.create is used. The cast to T
        // is unchecked because a creator's result type is not tied to its class key.
        return (serviceMap[service]
                ?.createService(
                        okHttpClient.get(),
                        retrofit.get()
                )
                ?: retrofit.get().create(service)) as T
    }
}
