package de.renmeno.mobile.core.content.legal

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
* Provides meta information about a legal document.
*/
@JsonClass(generateAdapter = true)
@Keep
data class LegalDocumentMetadata(
    @Json(name = "name")
    val name: String = "",
    @Json(name = "contentType")
    val contentType: String = "",
    @Json(name = "type")
    val type: String = "",
    @Json(name = "version")
    val version: DocumentVersion = DocumentVersion()
)
