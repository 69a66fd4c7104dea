package app.di.modules

import app.ext.applySchedulers
import io.reactivex.Completable
import legal.DocumentSource

/**
 * Loads each listed document in list order; an empty list loads nothing.
 */
class AcceptLegalDocumentsUseCase(private val acceptLegalDocumentUseCase: DocumentSource) {
    fun acceptLegalDocuments(documentIds: List<String>): Completable {
        return Completable.fromAction {
            documentIds.forEach { documentId ->
                acceptLegalDocumentUseCase.loadDocument(documentId)
            }
        }.applySchedulers()
    }
}
