/*
 * Describes an instruction by four nullable strings (claim URI, provider system, instruction URI
 * and service type) and an optional nested target, each under its capitalized JSON key.
 */
package de.renmeno.mobile.galmenia.apil.messages.domin

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GalmeniaInstructions(
    @Json(name = "ClaimUri") val claimUri: String?,
    @Json(name = "ServiceProviderSystem") val serviceProviderSystem: String?,
    @Json(name = "InstructionUri") val instructionUri: String?,
    @Json(name = "ServiceType") val serviceType: String?,
    @Json(name = "Target") val target: GalmeniaTarget?,
)
