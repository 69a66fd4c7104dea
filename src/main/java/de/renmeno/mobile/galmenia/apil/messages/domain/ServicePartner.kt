/*
 * Holds a service partner's name, phone and address as read from JSON; every field is nullable and
 * defaults to null.
 */
package de.renmeno.mobile.galmenia.apil.messages.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServicePartner(
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "phone")
    val phone: String? = null,
    @Json(name = "address")
    val address: Address? = null,
)
