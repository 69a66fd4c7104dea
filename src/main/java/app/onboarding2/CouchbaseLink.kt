package app.onboarding2

import android.net.Uri

/**
 * A link in consent text to a document of the content database: de.renmeno.couchbase://<documentId>/
 */
data class CouchbaseLink(val documentId: String) {

    val uri: Uri get() = Uri.parse("$SCHEME://$documentId/")

    companion object {
        private const val SCHEME = "de.renmeno.couchbase"

        fun isCouchbaseLink(url: String): Boolean = Uri.parse(url).scheme == SCHEME

        /** The link that [url] names; the url must be a couchbase link. */
        fun fromUrl(url: String) = CouchbaseLink(Uri.parse(url).authority.orEmpty())
    }
}
