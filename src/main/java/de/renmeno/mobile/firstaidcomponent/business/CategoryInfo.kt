/*
 * Models one category parsed from JSON: nullable text fields plus topic and related-id lists that
 * default to empty when left out of the constructor.
 */
package de.renmeno.mobile.firstaidcomponent.business

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CategoryInfo(
    @Json(name = "id")
    val id: String?,

    @Json(name = "title")
    val title: String?,

    @Json(name = "subtitle")
    val subtitle: String?,

    @Json(name = "icon")
    val icon: String?,

    @Json(name = "directContent")
    val directContent: String?,

    @Json(name = "description")
    val description: String?,

    @Json(name = "topics")
    val topics: List<TopicInfo>? = emptyList(),

    @Json(name = "related")
    val relatedCategoriesIds: List<String>? = emptyList()
) {

    /**
     * A null topics list counts as empty, so both null and [] give true.
     */
    val isDirect: Boolean get() = topics?.isEmpty() ?: true
}
