/*
 * Wraps a version number string for JSON, defaulting to "0.0"; @JvmOverloads also adds a
 * no-argument constructor.
 */
package de.renmeno.mobile.core.content.legal

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class DocumentVersion @JvmOverloads constructor(
    @Json(name = KEY_DOCUMENT_VERSION_NUMBER)
    val number: String = "0.0"
)

const val KEY_DOCUMENT_VERSION_NUMBER = "number"
