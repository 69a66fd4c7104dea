/*
 * Checks whether the latest legacy document is covered by the last legacy acceptance stored under
 * the same id.
 */
package app.legal

import app.ext.Logger
import de.renmeno.mobile.core.content.legal.data.LegalDocumentMetadata

internal class IsLatestLegacyLegalDocumentAccepted(
    private val documentCompatibilityComparator: DocumentCompatibilityComparator,
) {
    fun isLatestLegacyAccepted(documentsCheckRequest: DocumentAcceptedCheckRequest): Boolean = documentsCheckRequest.run {
        // Saves append to the end of the list, so lastOrNull picks the newest acceptance for this
        // id. If there is none, the null is passed on and isCompatible returns false.
        val acceptedDocument: LegalDocumentMetadata? = acceptedDocuments.legacyList
            .lastOrNull { it.documentId == documentId }
            ?.legalDocument

        val acceptedDocVersion = acceptedDocument?.version?.number
        Logger.debug(this@IsLatestLegacyLegalDocumentAccepted, "Checking document version $documentId: accepted: $acceptedDocVersion latest: ${latestDocument.version.number}")

        return documentCompatibilityComparator.isCompatible(latestDocument, acceptedDocument)
    }
}
