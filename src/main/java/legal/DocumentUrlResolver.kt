package legal

/**
 * Resolves a document identifier to its url.
 */
interface DocumentUrlResolver {
    /**
     * Null when no attachment is known for the docId.
     */
    fun resolveUrl(docId: String): String?
}
