/*
 * Checks whether the latest versioned document, trimmed for this host, is covered by a stored
 * acceptance. It prefers the last versioned acceptance with the same id. When there is none, it
 * falls back to a legacy acceptance whose name matches, and then compares major versions.
 */
package app.legal

import app.ext.Logger
import app.host.HostAppDetails
import de.renmeno.mobile.core.content.legal.data.AcceptedLegalDocument

internal class IsLatestVersionedLegalDocumentAccepted(
    private val documentCompatibilityComparator: DocumentCompatibilityComparator,
    private val hostAppDetails: HostAppDetails,
) {
    fun isLatestVersionedAccepted(documentsCheckRequest: DocumentAcceptedCheckRequest): Boolean = documentsCheckRequest.run {
        // A null trim result leaves both the name match and the latest major version null, which
        // changes the outcome of every comparison below.
        val versionedLatestDocument = latestDocument.trim(hostAppDetails)

        val acceptedDocument = acceptedDocuments.versionedDocumentsList
            .lastOrNull { it.documentId == documentId }
            ?.legalDocument

        if (acceptedDocument == null) {
            // Fall back to the newest accepted legacy document with the same name
            val acceptedLegacyDocument = acceptedDocuments.legacyList
                .sortedWith(VersionNumberComparator()).lastOrNull { it.legalDocument.name == versionedLatestDocument?.name }
            val latestDocumentVersion = versionedLatestDocument?.version?.versionNumber
            Logger.debug(this@IsLatestVersionedLegalDocumentAccepted, "Checking document version ${acceptedLegacyDocument?.documentId}: accepted: null latest: $latestDocumentVersion")
            // If no legacy document matches either, control falls through to the versioned
            // comparison with a null accepted document. That returns false unless the trimmed
            // latest document is also null.
            if (acceptedLegacyDocument != null) {
                return documentCompatibilityComparator.isCompatibleWithAccepted(versionedLatestDocument, acceptedLegacyDocument.legalDocument)
            }
        }

        return with(documentCompatibilityComparator) {
            val acceptedDocVersion = acceptedDocument?.version?.versionNumber
            val latestDocumentVersion = versionedLatestDocument?.version?.versionNumber
            Logger.debug(this@IsLatestVersionedLegalDocumentAccepted, "Checking document version $documentId: accepted: $acceptedDocVersion latest: $latestDocumentVersion")
            isCompatibleVersioned(versionedLatestDocument, acceptedDocument)
        }
    }

    /**
     * Orders accepted documents by ascending version number via compareValues, so the fallback's
     * lastOrNull takes the highest-ordered match.
     */
    class VersionNumberComparator : Comparator<AcceptedLegalDocument> {
        override fun compare(
            o1: AcceptedLegalDocument,
            o2: AcceptedLegalDocument,
        ): Int = compareValues(o1.legalDocument.version.number, o2.legalDocument.version.number)
    }
}
