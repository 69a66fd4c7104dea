/*
 * Holds an optional salutation code, first name, last name and address, each defaulting to null
 * and bound to a JSON key by its annotation.
 */
package de.renmeno.mobile.logincomponent.business.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BankAccountOwnerData(
        @Json(name = "AnredeKennzeichen")
        val salutation: Int? = null,
        @Json(name = "Vorname")
        val firstName: String? = null,
        @Json(name = "Name")
        val lastName: String? = null,
        @Json(name = "Adresse")
        val address: Address? = null
)
