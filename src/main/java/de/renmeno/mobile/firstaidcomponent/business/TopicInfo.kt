/*
 * Describes one topic page with a required pageId and title and an optional icon, each keyed in
 * JSON by its own name.
 */
package de.renmeno.mobile.firstaidcomponent.business

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TopicInfo (
    @Json(name = "pageId")
    val pageId: String,
    @Json(name = "icon")
    val icon: String?,
    @Json(name = "title")
    val title: String
)
