/*
 * Holds a legal document's name, content type, type and version; the three strings default to
 * empty, while version has no default and must be given.
 */
package de.renmeno.mobile.core.content.legal.data

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TrimmedLegalDocumentMetadata(
        @Json(name = "name")
        val name: String = "",

        @Json(name = "contentType")
        val contentType : String = "",

        @Json(name = "type")
        val type: String = "",

        @Json(name = "version")
        val version: LegalDocumentVersion
) {
    /**
     * Copies name, content type and type from full metadata and pairs them with a separately
     * supplied version.
     */
    constructor(metadata: LegalDocumentMetadata, documentVersion: LegalDocumentVersion) :
            this( name = metadata.name, contentType  = metadata.contentType, type = metadata.type, version = documentVersion)
}
