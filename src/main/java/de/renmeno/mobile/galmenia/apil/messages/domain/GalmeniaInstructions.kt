package de.renmeno.mobile.galmenia.apil.messages.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so any key may be absent. Target holds a nested GalmeniaTarget.
 */
@JsonClass(generateAdapter = true)
data class GalmeniaInstructions(
    @Json(name = "ClaimUri") val claimUri: String?,
    @Json(name = "ServiceProviderSystem") val serviceProviderSystem: String?,
    @Json(name = "InstructionUri") val instructionUri: String?,
    @Json(name = "ServiceType") val serviceType: String?,
    @Json(name = "Target") val target: GalmeniaTarget?
)
