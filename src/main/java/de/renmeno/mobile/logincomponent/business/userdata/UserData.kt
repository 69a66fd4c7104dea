/*
 * Holds one user's profile record, read and written as JSON through Moshi, with two checks on how
 * much of it is filled in.
 */
package de.renmeno.mobile.logincomponent.business.userdata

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
    val telCountryExtension: String? = TEL_COUNTRY_DEFAULT_EXTENSION,
    val type: String = USER_DATA_VALUE
) {
    companion object {
        const val USER_DATA_VALUE = "user_data"
        /**
         * Used only when the argument is omitted; an explicit null stays null and makes
         * hasMissingData true.
         */
        private const val TEL_COUNTRY_DEFAULT_EXTENSION = "+49"
    }

    /**
     * True only when the names, phone number and title are all null or empty; email and userId are
     * ignored.
     */
    fun isEmpty(): Boolean {
        return firstName.isNullOrEmpty() && lastName.isNullOrEmpty() && telNumber.isNullOrEmpty() && title.isNullOrEmpty()
    }

    /**
     * Stricter than isEmpty: any one of six blank fields makes this true, so a record can be
     * neither empty nor complete.
     */
    val hasMissingData: Boolean
        get() {
            return firstName.isNullOrEmpty() || lastName.isNullOrEmpty() || telNumber.isNullOrEmpty() ||
                    title.isNullOrEmpty() || userId.isNullOrEmpty() || telCountryExtension.isNullOrEmpty()
        }
}
