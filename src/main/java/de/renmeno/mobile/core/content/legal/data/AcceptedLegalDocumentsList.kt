package de.renmeno.mobile.core.content.legal.data

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Accepted legal documents, like i.e. disclaimers, usage terms, etc.
 * This class serves as a wrapper around
 * - all documents in the legacy format, which just contains a list of documents,
 * - the versioned documents of the type given by [type].
 */
@Keep
@JsonClass(generateAdapter = true)
data class AcceptedLegalDocumentsList(
    @Json(name = "id") val docId: String = "",
    @Json(name = "type") val type: String = "",
    @Json(name = "documentsList") val legacyList: List<AcceptedLegalDocument> = emptyList(),
    @Json(name = "versionedDocumentsList") val versionedDocumentsList: List<AcceptedVersionedLegalDocument> = emptyList()
)
