/*
 * Holds the list of QuizResult entries that is read and written under the JSON key "progressList".
 */
package de.renmeno.mobile.firstaidcomponent.business

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class QuizzesResultDocument(val progressList: List<QuizResult>)
