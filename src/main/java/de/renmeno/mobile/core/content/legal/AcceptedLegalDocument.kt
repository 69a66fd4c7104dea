/*
 * Holds one accepted legal document for JSON: its id, its metadata and a timestamp. When the id or
 * timestamp key is absent, they fall back to "" and 0.
 */
package de.renmeno.mobile.core.content.legal

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AcceptedLegalDocument(
    @Json(name = KEY_ACCEPTED_DOCUMENT_ID)
    val documentId: String = "",
    @Json(name = KEY_ACCEPTED_DOCUMENT_LINKS)
    val legalDocument: LegalDocumentMetadata,
    @Json(name = KEY_ACCEPTED_DOCUMENT_TIMESTAMP)
    val timestamp: Long = 0
)

const val KEY_ACCEPTED_DOCUMENT_ID = "documentId"
const val KEY_ACCEPTED_DOCUMENT_LINKS = "legalDocument"
const val KEY_ACCEPTED_DOCUMENT_TIMESTAMP = "timestamp"
