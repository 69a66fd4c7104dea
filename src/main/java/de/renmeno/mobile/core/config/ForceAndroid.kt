/*
 * Android update settings: optional minimum version code, enabled flag defaulting to false.
 */
package de.renmeno.mobile.core.config

@com.squareup.moshi.JsonClass(generateAdapter = true)
@androidx.annotation.Keep
data class ForceAndroid(
    @com.squareup.moshi.Json(name = "minimum_version_code")
    val minVersionCode: Int?,
    val enabled: Boolean = false,
)
