package webview

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import webclient.FontAssetInterceptor

/**
 * Default WebViewClient performing the following tasks:
 * - Let a [FontAssetInterceptor] answer resource requests
 */
open class DefaultWebViewClient : WebViewClient() {
    private val interceptor = FontAssetInterceptor()

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        // No fallback to super: a null from the interceptor lets WebView load the request
        // normally.
        return interceptor.intercept(view, request)
    }
}
