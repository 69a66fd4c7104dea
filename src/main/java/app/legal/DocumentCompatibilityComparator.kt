/*
 * Decides whether a stored acceptance still covers the latest version of a legal document by
 * comparing major versions through LegalDocumentMajorVersionsComparator. The three public checks
 * differ in which metadata types they take, and only the full-metadata check also requires both
 * documents to be legacy.
 */
package app.legal

import de.renmeno.mobile.core.content.legal.data.LegalDocumentMetadata
import de.renmeno.mobile.core.content.legal.data.TrimmedLegalDocumentMetadata

internal class DocumentCompatibilityComparator(
    private val legalDocumentMajorVersionsComparator: LegalDocumentMajorVersionsComparator,
) {
    private fun bothLegacy(
        latestDocument: LegalDocumentMetadata?,
        lastAcceptedDocument: LegalDocumentMetadata?,
    ): Boolean = latestDocument?.isLegacy == true && lastAcceptedDocument?.isLegacy == true

    private fun majorVersionOf(latestDocument: LegalDocumentMetadata?) = latestDocument?.version?.majorVersion
    private fun majorVersionOfTrimmed(latestDocument: TrimmedLegalDocumentMetadata?) = latestDocument?.version?.majorVersion
    /**
     * Returns false when either side is null or not legacy, before any version comparison. For two
     * legacy documents, the accepted major version must be at least the latest: for example,
     * latest "10" and accepted "9" compare as numbers and give false.
     */
    fun isCompatible(
        latestDocument: LegalDocumentMetadata?,
        lastAcceptedDocument: LegalDocumentMetadata?,
    ): Boolean = if (bothLegacy(latestDocument, lastAcceptedDocument)) {
        legalDocumentMajorVersionsComparator.isAcceptedUpToDate(
            majorVersionOf(latestDocument),
            majorVersionOf(lastAcceptedDocument),
        )
    } else {
        false
    }

    fun isCompatibleWithAccepted(
        latestDocument: TrimmedLegalDocumentMetadata?,
        lastAcceptedDocument: LegalDocumentMetadata,
    ): Boolean = legalDocumentMajorVersionsComparator.isAcceptedUpToDate(
        majorVersionOfTrimmed(latestDocument),
        majorVersionOf(lastAcceptedDocument),
    )

    /**
     * A null latest document gives a null major version, which the comparator reports as up to
     * date even when nothing was accepted.
     */
    fun isCompatibleVersioned(
        latestDocument: TrimmedLegalDocumentMetadata?,
        lastAcceptedDocument: TrimmedLegalDocumentMetadata?,
    ): Boolean = legalDocumentMajorVersionsComparator.isAcceptedUpToDate(
        majorVersionOfTrimmed(latestDocument),
        majorVersionOfTrimmed(lastAcceptedDocument),
    )
}
