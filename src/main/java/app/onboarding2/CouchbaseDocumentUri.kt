package app.onboarding2

import android.net.Uri

/**
 * Simple class to help with identify and parse URIs to couchbase documents
 */
data class CouchbaseDocumentUri(
    val scheme: String = DEFAULT_SCHEME,
    val authority: String = DEFAULT_AUTHORITY,
    val documentId: String
) {
    /**
     * A URI with no scheme or authority takes the defaults; with no path segments the documentId
     * becomes empty, and only the last segment is kept.
     */
    constructor(uri: Uri) : this(
        scheme = uri.scheme ?: DEFAULT_SCHEME,
        authority = uri.authority ?: DEFAULT_AUTHORITY,
        documentId = uri.pathSegments.lastOrNull() ?: ""
    )

    constructor(url: String) : this(Uri.parse(url))

    /**
     * Returns `true` if the provided url starts with
     * the scheme and authority of this Document.
     */
    fun startsWith(url: String) = url.startsWith("$scheme://$authority")

    /**
     * The canonical Document URI.
     */
    val uri: Uri = Uri.Builder()
        .scheme(scheme)
        .authority(authority)
        .appendPath(documentId)
        .build()

    companion object {
        const val DEFAULT_SCHEME = "com.example.couchbase"
        const val DEFAULT_AUTHORITY = "document"

        // The documentId here never matters; only the default scheme and authority are used for
        // prefix checks.
        private val DEFAULT = CouchbaseDocumentUri(documentId = "none")

        /**
         * Returns `true` if the provided url starts with the default scheme and authority
         */
        fun isDocumentUrl(url: String): Boolean {
            return DEFAULT.startsWith(url)
        }
    }
}
