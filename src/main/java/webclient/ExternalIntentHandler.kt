/*
 * Sends the request's URL to whatever activity accepts an ACTION_VIEW intent, and always returns
 * true.
 */
package webclient

import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView

class ExternalIntentHandler: ExternalUrlHandler {
    override fun handle(view: WebView?, request: WebResourceRequest?): Boolean {
        val openInfoIntent = Intent(Intent.ACTION_VIEW)
        openInfoIntent.data = request?.url
        view?.context?.startActivity(openInfoIntent)
        return true
    }

}
