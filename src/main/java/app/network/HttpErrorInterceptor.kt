/*
 * OkHttp interceptor that passes each response with status 400 to 599 to a registered listener,
 * then returns the same response to the chain.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response

import java.util.concurrent.atomic.AtomicReference

class HttpErrorInterceptor : Interceptor, HttpErrorListenerHolder {

    /**
     * Holds at most one listener, and while it is empty, error responses pass through without
     * notification.
     */
    private val listener = AtomicReference<((Response) -> Unit)>()

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        if (response.code in errorStatusRange) {
            listener.get()?.invoke(response)
        }

        return response
    }

    companion object {
        private val errorStatusRange = (400..599)
    }
}
