/*
 * Holds one quiz question from JSON: its text, state, answer list, correct as a nullable Int, hint
 * and image, all optional and with no defaults.
 */
package de.renmeno.mobile.firstaidcomponent.business

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Question(

    @Json(name = "question")
    val question: String?,

    @Json(name = "state")
    val state: String?,

    @Json(name = "answers")
    val answers: List<String>?,

    @Json(name = "correct")
    val correct: Int?,

    @Json(name = "hint")
    val hint: String?,

    @Json(name = "image")
    val image: String?
)
