/*
 * Interceptor that copies header name/value pairs from the host app's configuration onto each
 * outgoing request, then passes the request on.
 */
package auth

import app.headers.ExtraHeadersConfiguration.UserAgentHeaders
import app.host.HostAppDetails
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Header interceptor: puts the host app's user agent and extra headers on every request.
 */
class NetworkStatus(private val hostAppDetails: HostAppDetails) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Read per request, so configuration changes apply from the next call.
        val headersConfiguration = hostAppDetails.headersConfiguration
        val builder = chain.request().newBuilder()
        val userAgentHeaders = headersConfiguration.userAgentHeaders
        if (userAgentHeaders is UserAgentHeaders.Headers) {
            for ((name, value) in userAgentHeaders.headers) builder.header(name, value)
        }
        // header replaces any earlier value of the same name, so additional headers win over
        // user-agent headers with that name.
        for ((name, value) in headersConfiguration.additionalHeaders) builder.header(name, value)
        return chain.proceed(builder.build())
    }
}
