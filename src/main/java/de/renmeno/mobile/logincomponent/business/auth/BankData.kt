/*
 * Holds optional Iban and Bic strings, three nullable Boolean flags and an optional nested
 * BankAccountOwnerData, all defaulting to null and mapped to JSON keys by their annotations.
 */
package de.renmeno.mobile.logincomponent.business.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BankData(
        @Json(name = "Iban")
        val iban: String? = null,
        @Json(name = "Bic")
        val bic: String? = null,
        @Json(name = "BankEinzugMitglied")
        val bankEinzugMitglied: Boolean? = null,
        @Json(name = "BankEinzugSchutzbrief")
        val bankEinzugSchutzbrief: Boolean? = null,
        @Json(name = "BankEinzugRechtsschutz")
        val bankEinzugRechsschutz: Boolean? = null,
        @Json(name = "AbwKontoInhaber")
        val bankAccountOwnerData: BankAccountOwnerData? = null
)
