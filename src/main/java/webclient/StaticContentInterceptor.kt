/*
 * Serves WebView requests from local content. The injected qualifier turns the URL into a
 * StaticContentPage, and GetStaticContentStreamUseCase opens its stream. The stream is then
 * wrapped in a UTF-8 response. If either step gives null, the request is declined with null.
 */
package webclient

import android.net.Uri
import android.webkit.MimeTypeMap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import app.content.StaticContentPage

class StaticContentInterceptor(private val contentQualifier: (Uri) -> StaticContentPage?,
                               private val contentStreamUseCase: GetStaticContentStreamUseCase
) : ResourceInterceptor {
    override fun intercept(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        val contentPage = contentQualifier(request.url)

        if (contentPage == null) {
            return null
        }

        val stream = contentStreamUseCase.openStream(contentPage)

        if (stream == null) {
            return null
        }


        return WebResourceResponse(request.url?.let { getMimeType(it) },
            Charsets.UTF_8.name(), stream)
    }

    private fun getMimeType(uri: Uri): String? {
        // For a URL ending in "guide.pdf" the extension is "pdf", which maps to "application/pdf".
        // An unknown extension leaves the response MIME type null.
        val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }

}
