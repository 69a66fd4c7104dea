/*
 * Holds lazily provided Retrofit, OkHttpClient and ServiceRegistry instances; with Dagger's Lazy,
 * none is created until its get is first called.
 */
package api

import core.services.ServiceRegistry
import dagger.Lazy
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class NetworkModule(
        private val retrofit: Lazy<Retrofit>,
        private val okHttpClient: Lazy<OkHttpClient>,
        private val onlineServiceProviders: Lazy<ServiceRegistry>
)
