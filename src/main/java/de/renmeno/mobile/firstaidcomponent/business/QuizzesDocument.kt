/*
 * Wraps the top-level "quizzes" array, and a document without that key yields an empty list.
 */
package de.renmeno.mobile.firstaidcomponent.business

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class QuizzesDocument(
    @Json(name = "quizzes") val quizzes: List<QuizInfo> = emptyList()
)
