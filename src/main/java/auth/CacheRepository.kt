package auth

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Auth interceptor: puts the APIM subscription key from the credentials store on every request.
 */
class CacheRepository(private val credentialsProvider: CacheStore) : Interceptor, NetworkClient {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
                .header("Ocp-Apim-Subscription-Key", credentialsProvider.apimPassword())
                .build()
        return chain.proceed(request)
    }
}
