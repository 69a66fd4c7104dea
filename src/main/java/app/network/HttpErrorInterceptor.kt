package app.network

import httpclient.RouteItem
import httpclient.Response

import java.util.concurrent.atomic.AtomicReference

class HttpErrorInterceptor : RouteItem, HttpErrorListenerHolder {

    private val listener = AtomicReference<((Response) -> Unit)>()

    override fun intercept(chain: RouteItem.Chain): Response {
        val response = chain.proceed(chain.request())

        // Any 4xx or 5xx status notifies the listener if one is set; the response is always
        // returned unchanged.
        if (response.code() in errorStatusRange) {
            listener.get()?.invoke(response)
        }

        return response
    }

    companion object {
        private val errorStatusRange = (400..599)
    }
}
