package de.renmeno.mobile.galmenia.apil.messages.domin

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param name: Name of the service partner
 * @param phone: Phone number of the service partner. Nullable
 * @param address: Address of the service partner. Nullable
 */
@JsonClass(generateAdapter = true)
data class ServicePartner(
    @Json(name ="name")
    val name: String? = null,
    @Json(name ="phone")
    val phone: String? = null,
    @Json(name ="address")
    val address: Address? = null
)
