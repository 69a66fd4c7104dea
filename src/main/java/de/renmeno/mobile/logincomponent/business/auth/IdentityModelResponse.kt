/*
 * Models a JSON response carrying a success flag, result messages, identifiers, a membership
 * number, a login name, roles and user data, all nullable with null defaults.
 */
package de.renmeno.mobile.logincomponent.business.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.renmeno.mobile.core.apil.AdacResultMessage

@JsonClass(generateAdapter = true)
data class IdentityModelResponse(
        @Json(name= "id")
        val docId: String? = null,
        @Json(name= "Success")
        val success: Boolean? = null,
        @Json(name= "Messages")
        val messages : List<AdacResultMessage>? = null,
        @Json(name= "ID")
        val id : String? = null,
        @Json(name= "MglNo")
        val membershipNumber: String? = null,
        @Json(name= "LoginName")
        val loginName: String? = null,
        @Json(name= "Roles")
        val roles : List<String>? = null,
        @Json(name= "UserData")
        val userData: UserData? = null
)
