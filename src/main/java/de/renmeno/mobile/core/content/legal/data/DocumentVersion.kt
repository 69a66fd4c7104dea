/*
 * Moshi model holding a legal document's version string, which defaults to "0.0"; majorVersion is
 * computed from it on each access.
 */
package de.renmeno.mobile.core.content.legal.data

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import terms.majorVersion

@Keep
@JsonClass(generateAdapter = true)
data class DocumentVersion(
    @Json(name = "number") val number: String = DEFAULT_DOCUMENT_VERSION_NUMBER
) {

    val majorVersion: String
        get() = majorVersion(number)

    companion object {
        const val DEFAULT_DOCUMENT_VERSION_NUMBER = "0.0"
        // EMPTY is the instance whose number is "0.0".
        val EMPTY = DocumentVersion()
    }
}
