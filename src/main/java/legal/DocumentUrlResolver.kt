package legal

/**
 * Resolves a document identifier to its url.
 */
interface DocumentUrlResolver {
    /**
     * Return type is a non-null String for every docId.
     */
    fun resolveUrl(docId: String): String
}
