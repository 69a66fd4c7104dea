/*
 * Describes a notification registration: a token, a numeric platform code, and app and module
 * identifiers. All are required and serialized under capitalized names. @Keep keeps the class
 * through code shrinking.
 */
package de.renmeno.mobile.galmenia.apil.service.domain

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class NotificationInfo(

    @Json(name = "NotificationToken")
    val notificationToken: String,

    @Json(name = "Platform")
    val platform: Int,

    @Json(name = "AppIdentifier")
    val appIdentifier: String,

    @Json(name = "ModuleIdentifier")
    val moduleIdentifier: String
)
