/*
 * Holds the parsed FAQ as a list of categories read from the JSON "sections" key.
 */
package de.renmeno.mobile.faq.business.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Faq(@Json(name = "sections") val categories: List<FaqCategory>) {

    companion object {
        private val NONE = Faq(emptyList())

        /**
         * Returns one shared empty instance, which equals any other Faq that has no categories.
         */
        val none: Faq
            get() = NONE
    }
}
