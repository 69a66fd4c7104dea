package app.apim

import core.services.ServiceCreator
import core.services.ServiceRegistry
import breakdown2.LazyValue
import httpclient.ApiService
import remote.ReportRepository

class ServiceFactory(
        private val retrofit: LazyValue<ReportRepository>,
        private val okHttpClient: LazyValue<ApiService>,
        val onlineServiceProviders: LazyValue<ServiceRegistry>
) {

    /**
     * A creator registered for the class wins, otherwise the repository creates it. The cast is
     * unchecked, so a mismatched creator fails where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> createService(service: Class<T>, serviceMap: Map<Class<*>, ServiceCreator> = LinkedHashMap()): T {
        return (serviceMap[service]
                ?.createService(
                        okHttpClient.get(),
                        retrofit.get()
                )
                ?: retrofit.get().create(service)) as T
    }
}
