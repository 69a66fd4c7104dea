/*
 * Holds one user's profile record, read and written as JSON through Moshi, with the JSON key "id"
 * mapped to docId; absent fields take the defaults given here.
 */
package de.renmeno.mobile.galmenia.userdata

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UserData(
    @Json(name = "id") val docId: String? = null,
    val userId: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val title: String? = null,
    val impairedUser: Boolean = false,
    val email: String? = null,
    val telNumber: String? = null,
    val telCountryExtension: String? = "+49",
    val type: String = "user_data"
) {
    /**
     * Only names, title and phone number count, so a record holding just an email or userId still
     * reports empty.
     */
    fun isEmpty(): Boolean {
        return firstName.isNullOrEmpty() && lastName.isNullOrEmpty() && telNumber.isNullOrEmpty() && title.isNullOrEmpty()
    }
}
