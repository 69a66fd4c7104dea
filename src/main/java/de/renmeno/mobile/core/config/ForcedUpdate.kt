/*
 * Holds optional Android update settings, read from the JSON key "android".
 */
package de.renmeno.mobile.core.config

@com.squareup.moshi.JsonClass(generateAdapter = true)
@androidx.annotation.Keep
data class ForcedUpdate(
    val android: ForceAndroid?,
)
