package de.renmeno.mobile.logincomponent.business.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.renmeno.mobile.core.Timestamp2

/**
 * Session data of a user.
 *
 * @param type Type of user.
 * @param owner owner of the account.
 */
@JsonClass(generateAdapter = true)
data class UserDataSession (
    @Json(name = "type")
    val type: String = "",
    @Json(name = "owner")
    val owner: String = "",
    @Json(name = "timestamp")
    val timestamp: Timestamp2,
    @Json(name = "deviceName")
    val deviceName: String = ""
)
