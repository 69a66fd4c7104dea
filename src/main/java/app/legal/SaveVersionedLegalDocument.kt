/*
 * Records acceptance of a versioned document by appending its host-trimmed metadata to the
 * versioned list and saving the whole accepted-documents list, unless a compatible versioned
 * acceptance for the same id already exists.
 */
package app.legal

import de.renmeno.mobile.core.content.legal.data.AcceptedLegalDocumentsList
import de.renmeno.mobile.core.content.legal.data.AcceptedVersionedLegalDocument
import de.renmeno.mobile.core.content.legal.data.TrimmedLegalDocumentMetadata
import terms.LegalRepository
import terms.SaveState

internal class SaveVersionedLegalDocument(
    private val legalDocumentsRepository: LegalRepository,
    private val documentCompatibilityComparator: DocumentCompatibilityComparator,
) {
    /**
     * Returns a new copy, fills an empty docId or type with the fixed default, and places the new
     * entry last so that later checks using lastOrNull find it.
     */
    private fun appendVersionedAccepted(
        documentId: String,
        acceptedDocuments: AcceptedLegalDocumentsList,
        latestDocument: TrimmedLegalDocumentMetadata,
    ): AcceptedLegalDocumentsList = acceptedDocuments.copy(
        docId = acceptedDocuments.docId.takeUnless(String::isEmpty) ?: "user_accepted_documents",
        type = acceptedDocuments.type.takeUnless(String::isEmpty) ?: "user_accepted_documents",
        versionedDocumentsList = acceptedDocuments.versionedDocumentsList + AcceptedVersionedLegalDocument(
            documentId = documentId,
            legalDocument = latestDocument,
        ),
    )

    fun save(
        documentId: String,
        latestDocument: TrimmedLegalDocumentMetadata,
        acceptedDocuments: AcceptedLegalDocumentsList,
    ): SaveState = if (acceptedDocuments.versionedDocumentsList.none {
            it.documentId == documentId && documentCompatibilityComparator.isCompatibleVersioned(latestDocument, it.legalDocument)
        }
    ) {
        appendVersionedAccepted(
            documentId = documentId,
            acceptedDocuments = acceptedDocuments,
            latestDocument = latestDocument,
        ).let(legalDocumentsRepository::saveAcceptedDocuments)

        SaveState.Idle
    } else {
        SaveState.Saved
    }
}
