package de.renmeno.mobile.cardatacomponent.business

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import util.ListItem
import kotlinx.parcelize.Parcelize

/**
 * Domain model for car emission standard
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class EmissionStandard(
        @Json(name = "key") val key: String?,
        @Json(name = "value") val value: Int?,
        @Json(name = "text") val text: String?) : Parcelable, ListItem
