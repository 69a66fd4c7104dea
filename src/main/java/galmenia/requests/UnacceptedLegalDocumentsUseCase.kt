/*
 * Returns the required service names that the acceptance checker reports as not accepted, keeping
 * their order and checking each name synchronously.
 */
package galmenia.requests

import legal.DocumentAcceptanceChecker

class UnacceptedLegalDocumentsUseCase(
    private val isLatestLegalDocumentAcceptedUseCase: DocumentAcceptanceChecker,
    private val requiredLegalDocumentsUseCase: ServiceNamesProvider,
) {
    fun getUnacceptedDocuments() : List<String> {
        return requiredLegalDocumentsUseCase.getServiceNames()
            .filter { !isLatestLegalDocumentAcceptedUseCase.isAccepted(it) }
    }
}
