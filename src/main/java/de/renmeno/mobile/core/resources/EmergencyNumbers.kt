/*
 * Holds emergency phone numbers parsed from JSON. Two fields use different JSON keys, and type
 * defaults to "emergency_phones" when it is not given.
 */
package de.renmeno.mobile.core.resources

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class EmergencyNumbers(
        val adac: String,
        val euro: String,
        val police: String,
        @Json(name = "abroad_assistance") val abroad: String,
        @Json(name = "package_sent_successfully") val phoneAfterSentRequest: String,
        val type: String = "emergency_phones"
)
