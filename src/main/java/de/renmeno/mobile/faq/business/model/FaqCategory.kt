/*
 * Models one FAQ category and its questions. The fields expanded and searchTerm are transient UI
 * state that is never read from or written to JSON.
 */
package de.renmeno.mobile.faq.business.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class FaqCategory(
    @Json(name = "title") val title: String,
    @Json(name = "questions") val questions: List<FaqQuestion>,
    @Transient val expanded: Boolean = false,
    @Transient val searchTerm: String? = null
) {
    companion object {
        /**
         * Builds an expanded category with an empty title that holds search results and remembers
         * the term they matched.
         */
        fun create(searchTerm: String, searchResults: List<FaqQuestion>): FaqCategory {
            return FaqCategory("", searchResults, true, searchTerm)
        }
    }
}
