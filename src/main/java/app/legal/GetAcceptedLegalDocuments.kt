/*
 * Serves the stored accepted-documents list as an AcceptedDocumentsQuery by delegating straight to
 * the repository, so the acceptance checks and the save paths read the same stored data.
 */
package app.legal

import de.renmeno.mobile.core.content.legal.data.AcceptedLegalDocumentsList
import legal.AcceptedDocumentsQuery
import terms.LegalRepository

internal class GetAcceptedLegalDocuments(
    private val legalDocumentsRepository: LegalRepository,
) : AcceptedDocumentsQuery {
    override fun execute(): AcceptedLegalDocumentsList = legalDocumentsRepository.loadAcceptedDocuments()
}
