package de.renmeno.mobile.core.content.legal.data

import androidx.annotation.Keep

/**
 * An accepted legal document with its id, metadata and acceptance timestamp.
 */
@com.squareup.moshi.JsonClass(generateAdapter = true)
@Keep
data class AcceptedLegalDocument(
    @com.squareup.moshi.Json(name = "documentId") val documentId: String = "",
    @com.squareup.moshi.Json(name = "legalDocument") val legalDocument: LegalDocumentMetadata,
    @com.squareup.moshi.Json(name = "timestamp") val timestamp: Long = 0L,
)
