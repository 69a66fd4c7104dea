/*
 * Carries an image's MIME type and its content as strings, mapped from the JSON keys "MimeSpec"
 * and "Bytes".
 */
package de.renmeno.mobile.logincomponent.business.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageApiData(
        @Json(name = "MimeSpec")
        val mimeSpec: String,
        @Json(name = "Bytes")
        val bytes: String
)
