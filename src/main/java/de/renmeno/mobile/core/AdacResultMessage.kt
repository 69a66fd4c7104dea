/*
 * Holds one result message from a JSON response; every property is nullable with a null default,
 * so a missing key stays null, and the property names match the JSON keys exactly.
 */
package de.renmeno.mobile.core

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdacResultMessage(
    val Id: Int? = null,
    val Source: String? = null,
    val Message: String? = null,
    val Stop: Boolean? = null,
    val CancelledOnValidation: Boolean? = null,
    val Group: Boolean? = null
) {
    override fun toString() =
            "AdacResultMessage(Id=$Id, Source=$Source, Message=$Message, Stop=$Stop, CancelledOnValidation=$CancelledOnValidation, Group=$Group)"
}
