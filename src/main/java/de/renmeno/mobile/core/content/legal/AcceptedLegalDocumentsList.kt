/*
 * Groups accepted legal documents under an id and a type for JSON. The JSON key "id" maps to
 * docId, and a missing field falls back to an empty string or list.
 */
package de.renmeno.mobile.core.content.legal

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AcceptedLegalDocumentsList(
    @Json(name = KEY_ACCEPTED_DOC_LIST_ID)
    val docId: String = "",
    @Json(name = KEY_ACCEPTED_DOC_LIST_TYPE)
    val type: String = "",
    @Json(name = KEY_ACCEPTED_DOC_LIST_DOCUMENTS)
    val documentsList: List<AcceptedLegalDocument> = listOf()
)

const val KEY_ACCEPTED_DOC_LIST_ID = "id"
const val KEY_ACCEPTED_DOC_LIST_TYPE = "type"
const val KEY_ACCEPTED_DOC_LIST_DOCUMENTS = "documentsList"
