/*
 * Models one FAQ entry, a title and its answer, plus transient expanded and search-term state that
 * JSON never carries.
 */
package de.renmeno.mobile.faq.business.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class FaqQuestion(
    @Json(name = "title") val title: String,
    @Json(name = "answer") val answer: String,
    @Transient val expanded: Boolean = false,
    @Transient val searchTerm: String? = null
)
