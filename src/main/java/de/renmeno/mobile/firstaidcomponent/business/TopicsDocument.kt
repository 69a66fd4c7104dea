/*
 * Holds the category list and the hidden-page list of the topics JSON; either list defaults to
 * empty when its key is absent, and hiddenPages is read from the key "hidden".
 */
package de.renmeno.mobile.firstaidcomponent.business

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TopicsDocument (
    @Json(name = "categories")
    val categories: List<CategoryInfo> = emptyList(),
    @Json(name = "hidden")
    val hiddenPages: List<HiddenPageInfo> = emptyList()
)
