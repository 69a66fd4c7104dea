/*
 * Holds the JSON-mapped metadata of one legal document and picks the entry of its versions list
 * that applies to a given host app. trim runs the private selection and, unless the document is
 * legacy, pairs the chosen entry with this metadata.
 */
package de.renmeno.mobile.core.content.legal.data

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.host.HostAppDetails

@JsonClass(generateAdapter = true)
@Keep
data class LegalDocumentMetadata(
    @Json(name = "name") val name: String = "",
    @Json(name = "contentType") val contentType: String = "",
    @Json(name = "type") val type: String = "",
    @Json(name = "version") val version: DocumentVersion = DocumentVersion(),
    @Json(name = "versions") val versions: List<LegalDocumentVersion> = listOf()
) {
    val isVersioned: Boolean = versions.isNotEmpty()
    val isLegacy: Boolean = versions.isEmpty() && version != DocumentVersion.EMPTY

    /**
     * Keeps entries whose app name equals the host's filtering name (or its app name when that is
     * null) and whose minimum version code is at most the host's code. For example, minimums 10,
     * 20 and 30 with host code 25 give the entry with 20.
     */
    private fun getLatestMatchingVersion(hostAppDetails: HostAppDetails): LegalDocumentVersion? {
        fun LegalDocumentVersion.isForHostApp(): Boolean =
            couchbaseDbAppName == (hostAppDetails.couchbaseDocumentFilteringName
                ?: hostAppDetails.appName)

        fun LegalDocumentVersion.isForHostAppVersion(): Boolean =
            minAppVersionCode <= hostAppDetails.versionCode

        // Among matching versions, the first one with the highest minimum app version wins
        return versions
            .filter { it.isForHostApp() }
            .filter { it.isForHostAppVersion() }
            .maxByOrNull { it.minAppVersionCode }
    }

    /**
     * Returns null when no entry matches or when the document is legacy.
     */
    fun trim(hostAppDetails: HostAppDetails): TrimmedLegalDocumentMetadata? {
        return getLatestMatchingVersion(hostAppDetails)
            ?.takeUnless { isLegacy }
            ?.let { TrimmedLegalDocumentMetadata(this, it) }
    }

    companion object {
        private val INVALID = LegalDocumentMetadata()
    }
}
