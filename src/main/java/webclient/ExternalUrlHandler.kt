/*
 * Contract for code that acts on a WebView request and gives back a Boolean.
 */
package webclient

import android.webkit.WebResourceRequest
import android.webkit.WebView

interface ExternalUrlHandler {
    fun handle(view: WebView?, request: WebResourceRequest?): Boolean
}
