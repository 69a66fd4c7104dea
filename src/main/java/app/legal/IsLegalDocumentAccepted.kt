/*
 * Answers whether the latest version of a document has been accepted. It loads the latest metadata
 * first, then the accepted lists, and hands both to the legacy or the versioned check.
 */
package app.legal

import legal.AcceptedDocumentsQuery
import legal.DocumentAcceptanceChecker

internal class IsLegalDocumentAccepted(
    private val getLatestDocumentUseCase: GetLatestDocument,
    private val getAcceptedLegalDocumentsUseCase: AcceptedDocumentsQuery,
    private val isLatestLegacyLegalDocumentAcceptedUseCase: IsLatestLegacyLegalDocumentAccepted,
    private val isLatestVersionedLegalDocumentAcceptedUseCase: IsLatestVersionedLegalDocumentAccepted,
) : DocumentAcceptanceChecker {
    override fun isAccepted(documentId: String): Boolean {
        val latestDoc = getLatestDocumentUseCase.getLatestDocument(documentId)

        // Without a known latest document there is nothing to check against, so it counts as accepted.
        if (latestDoc == null) return true

        val acceptedDocuments = getAcceptedLegalDocumentsUseCase.execute()

        return with(DocumentAcceptedCheckRequest(acceptedDocuments, documentId, latestDoc)) {
            // Legacy is tested first, so it wins if a document reports both kinds. A document that
            // is neither counts as not accepted.
            when {
                latestDoc.isLegacy -> isLatestLegacyLegalDocumentAcceptedUseCase.isLatestLegacyAccepted(this)
                latestDoc.isVersioned -> isLatestVersionedLegalDocumentAcceptedUseCase.isLatestVersionedAccepted(this)
                else -> false
            }
        }
    }
}
