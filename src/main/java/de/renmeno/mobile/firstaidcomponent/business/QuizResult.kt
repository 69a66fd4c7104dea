/*
 * Holds the outcome of one quiz attempt: two integer lists, a total count and a Long timestamp,
 * all required.
 */
package de.renmeno.mobile.firstaidcomponent.business

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class QuizResult(
    val quizId: String,
    val correctAnswers: List<Int>,
    val wrongAnswers: List<Int>,
    val totalCount: Int,
    val timeStamp: Long
)
