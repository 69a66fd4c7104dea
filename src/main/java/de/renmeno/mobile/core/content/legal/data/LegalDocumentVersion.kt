/*
 * Describes one entry of a legal document's versions list: its version string, target app name,
 * minimum supported Android version code and attachment file name.
 */
package de.renmeno.mobile.core.content.legal.data

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import terms.majorVersion

@JsonClass(generateAdapter = true)
@Keep
data class LegalDocumentVersion(
    @Json(name = "version_number") val versionNumber: String = "0.0",
    @Json(name = "app") val couchbaseDbAppName: String = "",
    @Json(name = "min_supported_ver_android") val minAppVersionCode: Int = 0,
    @Json(name = "android_file") val attachmentName: String = "",
) {
    /**
     * Recomputed from versionNumber on every access.
     */
    val majorVersion get() = majorVersion(versionNumber)
}
