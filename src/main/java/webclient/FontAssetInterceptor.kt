/*
 * Answers a WebView request by streaming a matching font from the app's "fonts" asset folder.
 * Requests whose last segment is not a listed .ttf file get null.
 */
package webclient

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

class FontAssetInterceptor: ResourceInterceptor {
    override fun intercept(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        // Only the last path segment is checked, so host and directories are ignored:
        // "x/y/Body.ttf" matches if "Body.ttf" is in the fonts folder.
        return loadFont(view.context, request.url.lastPathSegment)
    }

    // Serves only .ttf files that exist in the "fonts" asset folder
    private fun loadFont(context: Context, path: String?): WebResourceResponse? = path
        ?.takeIf { it.endsWith(".ttf") }
        ?.takeIf { it in context.assets.list("fonts").orEmpty() }
        ?.let { context.assets.open("fonts/$it")?.let { input -> WebResourceResponse("application/stream", "utf-8", input) } }

    companion object

}
