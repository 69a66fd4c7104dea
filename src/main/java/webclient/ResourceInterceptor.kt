/*
 * Lets a WebView resource request be answered locally. The implementations here return null to
 * decline.
 */
package webclient

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

interface ResourceInterceptor {
    fun intercept(view: WebView, request: WebResourceRequest): WebResourceResponse?
}
