/*
 * Resolves a document id to an attachment name by loading the latest metadata and choosing by the
 * kind of document.
 */
package app.legal

import app.host.HostAppDetails
import legal.DocumentUrlResolver

internal class GetLegalDocumentAttachmentName(
    private val getLatestDocumentUseCase: GetLatestDocument,
    private val hostAppDetails: HostAppDetails,
) : DocumentUrlResolver {
    override fun resolveUrl(docId: String): String? {
        val latestDocument = getLatestDocumentUseCase.getLatestDocument(docId)

        return if (latestDocument == null) null
        else when {
            latestDocument.isVersioned -> latestDocument.trim(hostAppDetails)?.version?.attachmentName
            latestDocument.isLegacy -> docId
            else -> null
        }
    }
}
