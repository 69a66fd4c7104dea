/*
 * Bundles the inputs both acceptance checks read: the stored accepted lists, the document id being
 * checked and its latest metadata.
 */
package app.legal

import de.renmeno.mobile.core.content.legal.data.AcceptedLegalDocumentsList
import de.renmeno.mobile.core.content.legal.data.LegalDocumentMetadata

internal data class DocumentAcceptedCheckRequest(
    val acceptedDocuments: AcceptedLegalDocumentsList,
    val documentId: String,
    val latestDocument: LegalDocumentMetadata,
)
