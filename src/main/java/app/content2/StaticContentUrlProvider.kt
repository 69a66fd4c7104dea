/*
 * Maps a static content page to the base URL its content loads from: couchbase attachment or
 * translated content gets a couchbase URL keyed by file identifier, and anything else gets a fixed
 * web address.
 */
package app.content2

import androidx.lifecycle.ViewModel
import app.content.StaticContentPage
import contenttype.ContentType

class StaticContentUrlProvider : ViewModel() {

    fun getStaticContentUrl(staticContentPage: StaticContentPage): String =
        when (staticContentPage.contentSource) {
            ContentType.CONTENT_FROM_COUCHBASE_ATTACHMENT, ContentType.CONTENT_COUCHBASE_TRANSLATED ->
                "de.renmeno.couchbase://${staticContentPage.fileIdentifier}/"
            else -> "https://autoclub.example"
        }
}
