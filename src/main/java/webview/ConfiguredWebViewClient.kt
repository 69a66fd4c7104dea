package webview

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.content.BrowserSettings
import webclient.ExternalUrlHandler
import webclient.ResourceInterceptor

/**
 * WebViewClient performing the following tasks:
 * - Let the content loading strategies answer resource requests, in order
 * - Let the external link handling strategy handle URL loading when enabled in the configuration
 */
class ConfiguredWebViewClient(
    private val configuration: BrowserSettings,
    private val externalLinkHandlingStrategy: ExternalUrlHandler,
    private vararg val contentLoadingStrategies: ResourceInterceptor,
) : WebViewClient() {
    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        var result: WebResourceResponse? = null
        var i = 0
        // Strategies run in order; the first non-null response wins and later ones are never
        // asked.
        while (i < contentLoadingStrategies.size && result == null) {
            val strategy = contentLoadingStrategies[i]
            result = strategy.intercept(view, request)
            i++
        }
        if (result == null) {
            // When no strategy answers, the base client decides, normally letting WebView load the
            // request.
            result = super.shouldInterceptRequest(view, request)
        }
        return result
    }

    /**
     * Reads as (enabled && handled) || super: the handler runs only when enabled; false falls
     * back.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?) =
        configuration.openCustomSchemeLinks
                && externalLinkHandlingStrategy.handle(view, request)
                || super.shouldOverrideUrlLoading(view, request)
}
