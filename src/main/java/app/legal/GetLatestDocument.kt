/*
 * Looks up the latest metadata for a document id in the repository, where a null result means the
 * document is not known.
 */
package app.legal

import de.renmeno.mobile.core.content.legal.data.LegalDocumentMetadata
import terms.LegalRepository

internal class GetLatestDocument(
    private val legalDocumentsRepository: LegalRepository,
) {
    fun getLatestDocument(documentId: String): LegalDocumentMetadata? = legalDocumentsRepository.loadDocumentMetadata(documentId)
}
