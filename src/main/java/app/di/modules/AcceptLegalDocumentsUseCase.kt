package app.di.modules

import app.ext.applyCompletableSchedulers
import hj.b_2
import legal.DocumentSource

/**
 * Loads each listed document in list order; an empty list loads nothing.
 */
class AcceptLegalDocumentsUseCase(private val acceptLegalDocumentUseCase: DocumentSource) {
    fun acceptLegalDocuments(documentIds: List<String>): b_2 {
        return b_2.p {
            documentIds.forEach { documentId ->
                acceptLegalDocumentUseCase.loadDocument(documentId)
            }
        }.applyCompletableSchedulers()
    }
}
