/*
 * Moshi-serialized session record holding type, owner, a zoned timestamp and device name; every
 * field except the timestamp defaults to an empty string.
 */
package de.renmeno.mobile.logincomponent.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.data.parcel.InstantZoned as InstantZonedParcel

@JsonClass(generateAdapter = true)
data class UserDataSession(
    @Json(name = "type") val type: String = "",
    @Json(name = "owner") val owner: String = "",
    @Json(name = "timestamp") val timestamp: InstantZonedParcel,
    @Json(name = "deviceName") val deviceName: String = ""
)
