package legal

/**
 * Checker of legal document acceptance state.
 */
interface DocumentAcceptanceChecker {
    /**
     * Non-null answer for every id; callers never receive null.
     */
    fun isAccepted(documentId: String): Boolean
}
