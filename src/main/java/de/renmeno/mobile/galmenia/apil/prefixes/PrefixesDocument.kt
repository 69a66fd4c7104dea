/*
 * Wraps the top-level JSON object whose prefixes array holds PrefixInfo entries. A missing
 * prefixes key defaults to an empty list.
 */
package de.renmeno.mobile.galmenia.apil.prefixes

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PrefixesDocument(
        @Json(name ="prefixes")
        val prefixes: List<PrefixInfo> = emptyList(),
)
