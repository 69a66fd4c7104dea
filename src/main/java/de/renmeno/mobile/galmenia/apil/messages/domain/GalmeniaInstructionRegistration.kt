/*
 * Pairs a creation timestamp string with an optional ETA and instruction, each null when its JSON
 * key is missing.
 */
package de.renmeno.mobile.galmenia.apil.messages.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GalmeniaInstructionRegistration(
    @Json(name = "CreationTimestamp") val string: String?,
    @Json(name = "ETA") val eta: GalmeniaETA?,
    @Json(name = "Instruction") val instruction: GalmeniaInstructions?
)
