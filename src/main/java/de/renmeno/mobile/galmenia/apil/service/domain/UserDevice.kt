/*
 * Describes the device by two required strings, RuntimeContainer and OsAndVersion; @Keep preserves
 * the class during code shrinking.
 */
package de.renmeno.mobile.galmenia.apil.service.domain

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UserDevice(
    @Json(name = "RuntimeContainer") val runtimeContainer: String,
    @Json(name = "OsAndVersion") val osAndVersion: String,
)
