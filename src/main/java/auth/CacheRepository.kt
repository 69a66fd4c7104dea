package auth

import okhttp3.Interceptor
import okhttp3.Response
import session.HeaderProvider

/**
 * Auth interceptor: puts the APIM subscription key from the credentials store on every request,
 * and the signed-in user's Authorization header on the calls marked AUTH_TYPE:OAUTH. The marker
 * headers (AUTH_TYPE, ADDITIONAL_AUTH_TYPE) are read here and not sent on.
 */
class CacheRepository(private val credentialsProvider: CacheStore) : Interceptor, NetworkClient {

    @Volatile
    override var headerProvider: HeaderProvider? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val request = original.newBuilder()
                .header("Ocp-Apim-Subscription-Key", credentialsProvider.apimPassword())
                .removeHeader(AUTH_TYPE)
                .removeHeader(ADDITIONAL_AUTH_TYPE)
        if (original.header(AUTH_TYPE) == "OAUTH") {
            headerProvider?.getAuthorizationHeader()?.let { request.header("Authorization", it) }
        }
        return chain.proceed(request.build())
    }

    private companion object {
        const val AUTH_TYPE = "AUTH_TYPE"
        const val ADDITIONAL_AUTH_TYPE = "ADDITIONAL_AUTH_TYPE"
    }
}
