/*
 * Records an accepted terms-of-service entry: an optional document id, stored under the JSON key
 * id, a type, the accepted licence names and an optional timestamp.
 */
package de.renmeno.mobile.core.content.tos

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AcceptedTos (
        @Json(name = "id")
        val docId: String? = null,

        @Json(name = "type")
        val type: String = USER_ACCEPTED_TOS_TYPE,

        val acceptedLicences: List<String> = emptyList(),

        val timestamp: Long? = null
) {
    companion object {
        /**
         * This is the default for type when none is given.
         */
        const val USER_ACCEPTED_TOS_TYPE = "user_accepted_tos"
    }
}
