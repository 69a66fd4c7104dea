/*
 * Builds the Solvitor endpoint service from the shared OkHttp client and Retrofit instance. It
 * swaps in the Solvitor auth interceptor and points requests at the configured apimHilfeUrl.
 */
package app.solvitor

import auth.CacheRepository
import app.config.CoreConfigManager
import de.renmeno.mobile.galmenia.apil.reversegeocode.solvitor.SolvitorEndpoint
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import core.services.ServiceFactory

class SolvitorApiFactory(
    private val gerschwinAuthInterceptor: SolvitorAuthInterceptor,
    private val configManager: CoreConfigManager
) : ServiceFactory {

    override fun createService(
        okHttpClient: OkHttpClient,
        retrofit: Retrofit
    ): Any {
        // Read on every call, so a config change applies to any service created afterwards.
        val apimHilfeUrl = configManager.getConfig().apimHilfeUrl

        // newBuilder copies the client's settings and interceptor list, so the edits below leave
        // the shared client unchanged.
        val okhttpBuilder = okHttpClient.newBuilder()
        // Drops any existing CacheRepository interceptor so only the Solvitor interceptor's
        // credentials apply to these requests.
        okhttpBuilder.interceptors().removeAll { it is CacheRepository }
        okhttpBuilder.interceptors() += gerschwinAuthInterceptor

        return retrofit.newBuilder()
            .client(okhttpBuilder.build())
            .baseUrl(apimHilfeUrl)
            .build()
            .create(SolvitorEndpoint::class.java)
    }
}
