/*
 * Saves acceptance of the latest version of a document by routing to the legacy or versioned
 * saver. Any thrown error becomes a SaveError state.
 */
package app.legal

import app.ext.Logger
import app.host.HostAppDetails
import legal.AcceptedDocumentsQuery
import legal.DocumentSource
import terms.SaveState

internal class SaveLegalDocument(
    private val getLatestDocumentUseCase: GetLatestDocument,
    private val getAcceptedLegalDocumentsUseCase: AcceptedDocumentsQuery,
    private val saveLegacyLegalDocumentUseCase: SaveLegacyLegalDocument,
    private val saveVersionedLegalDocumentUseCase: SaveVersionedLegalDocument,
    private val hostAppDetails: HostAppDetails,
) : DocumentSource {
    override fun loadDocument(documentId: String): SaveState = try {
        val latestDocument = getLatestDocumentUseCase.getLatestDocument(documentId) ?: return SaveState.Saving

        val acceptedDocuments = getAcceptedLegalDocumentsUseCase.execute()
        // Trimming runs before the kind is known, so it also runs for legacy documents, and
        // anything it throws is caught below.
        val versionedLatestDocument = latestDocument.trim(hostAppDetails)

        when {
            latestDocument.isLegacy ->
                saveLegacyLegalDocumentUseCase
                    .save(documentId, latestDocument, acceptedDocuments)
            // The versioned path is chosen when the trim result is non-null rather than by
            // isVersioned, and legacy is tested first.
            versionedLatestDocument != null ->
                saveVersionedLegalDocumentUseCase
                    .save(documentId, versionedLatestDocument, acceptedDocuments)
            else -> SaveState.SaveError(IllegalArgumentException("No document to be saved"))
        }
    } catch (e: Throwable) {
        // Catches Throwable, so failures from the lookup, the repository or trimming all end here
        // as a logged SaveError.
        Logger.error(this, "Error saving legal document", e)
        SaveState.SaveError(e)
    }
}
