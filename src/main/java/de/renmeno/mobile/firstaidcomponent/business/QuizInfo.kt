/*
 * Holds one quiz as read from JSON. Every property is nullable, and only relatedTopicsId and
 * questions have defaults for absent keys.
 */
package de.renmeno.mobile.firstaidcomponent.business

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class QuizInfo(
    @Json(name = "id") val id: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "icon") val icon: String?,
    @Json(name = "largeImage") val largeImage: String?,
    @Json(name = "related") val relatedTopicsId: String? = null,
    @Json(name = "questions") val questions: List<Question>? = emptyList()
)
