/*
 * Records acceptance of a legacy document by appending it to the legacy list and saving the whole
 * accepted-documents list, unless a compatible acceptance for the same id is already stored.
 */
package app.legal

import de.renmeno.mobile.core.content.legal.data.AcceptedLegalDocument
import de.renmeno.mobile.core.content.legal.data.AcceptedLegalDocumentsList
import de.renmeno.mobile.core.content.legal.data.LegalDocumentMetadata
import terms.LegalRepository
import terms.SaveState

internal class SaveLegacyLegalDocument(
    private val legalDocumentsRepository: LegalRepository,
    private val documentCompatibilityComparator: DocumentCompatibilityComparator,
) {
    /**
     * Builds a copy instead of changing the input. An empty docId or type is replaced with the
     * fixed "user_accepted_documents" value, and the new entry goes last, which is where the
     * acceptance checks' lastOrNull looks.
     */
    private fun appendLegacyAccepted(
        documentId: String,
        acceptedDocuments: AcceptedLegalDocumentsList,
        latestDocument: LegalDocumentMetadata,
    ): AcceptedLegalDocumentsList = acceptedDocuments.copy(
        docId = acceptedDocuments.docId.takeUnless(String::isEmpty) ?: "user_accepted_documents",
        type = acceptedDocuments.type.takeUnless(String::isEmpty) ?: "user_accepted_documents",
        legacyList = acceptedDocuments.legacyList + AcceptedLegalDocument(
            documentId = documentId,
            legalDocument = latestDocument,
        ),
    )

    fun save(
        documentId: String,
        latestDocument: LegalDocumentMetadata,
        acceptedDocuments: AcceptedLegalDocumentsList,
    ): SaveState = if (acceptedDocuments.legacyList.none {
            it.documentId == documentId && documentCompatibilityComparator.isCompatible(latestDocument, it.legalDocument)
        }
    ) {
        appendLegacyAccepted(
            documentId = documentId,
            acceptedDocuments = acceptedDocuments,
            latestDocument = latestDocument,
        ).let(legalDocumentsRepository::saveAcceptedDocuments)

        SaveState.Idle
    } else {
        SaveState.Saved
    }
}
