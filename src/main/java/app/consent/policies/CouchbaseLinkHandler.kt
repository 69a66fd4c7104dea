/*
 * Decides WebView URL loads: a URL that CouchbaseLink recognizes opens its document through
 * CouchbaseDocumentOpener and returns true, consuming the load. Any other URL returns false.
 */
package app.consent.policies

import android.webkit.WebView
import app.onboarding2.CouchbaseLink

class CouchbaseLinkHandler(
    private val openCouchbaseDocumentViewer: CouchbaseDocumentOpener
) : (WebView, String) -> Boolean {

    override fun invoke(webView: WebView, url: String): Boolean {
        return if (CouchbaseLink.isCouchbaseLink(url)) {
            openCouchbaseDocumentViewer.open(webView.context, CouchbaseLink.fromUrl(url).documentId)
            true
        } else false
    }
}
