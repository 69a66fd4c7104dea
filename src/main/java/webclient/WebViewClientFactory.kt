/*
 * Builds a ConfiguredWebViewClient from the browser settings together with the intent handler, the
 * static-content interceptor and the font interceptor. Each createWebViewClient call makes new
 * handler instances but reuses the same stream use case.
 */
package webclient

import android.webkit.WebViewClient
import app.content.BrowserSettings
import webview.ConfiguredWebViewClient

class WebViewClientFactory(private val configuration: BrowserSettings,
                           private val contentStreamUseCase: GetStaticContentStreamUseCase
) {
    interface Factory {
        fun create(configuration: BrowserSettings): WebViewClientFactory
    }

    fun createWebViewClient(): WebViewClient = ConfiguredWebViewClient(
        configuration,
        ExternalIntentHandler(),
        StaticContentInterceptor(ContentPageQualifier(), contentStreamUseCase),
        FontAssetInterceptor()
    )

}
