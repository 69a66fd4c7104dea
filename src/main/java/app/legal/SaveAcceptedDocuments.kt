/*
 * Reads the stored accepted-documents list and writes it back with its legacy and versioned lists
 * emptied, while copy keeps its other fields unchanged.
 */
package app.legal

import legal.AcceptedDocumentsQuery
import legal.Command
import terms.LegalRepository

internal class SaveAcceptedDocuments(
    private val getAcceptedLegalDocumentsUseCase: AcceptedDocumentsQuery,
    private val legalDocumentsRepository: LegalRepository,
) : Command {
    override fun execute() {
        val acceptedDocuments = getAcceptedLegalDocumentsUseCase.execute().copy(
            legacyList = emptyList(),
            versionedDocumentsList = emptyList(),
        )
        
        legalDocumentsRepository.saveAcceptedDocuments(acceptedDocuments)
    }
}
