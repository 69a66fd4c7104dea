/*
 * Pairs a creation timestamp string with an optional ETA and instruction block, under the JSON
 * keys CreationTimestamp, ETA and Instruction.
 */
package de.renmeno.mobile.galmenia.apil.messages.domin

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GalmeniaInstructionRegistration(
    @Json(name = "CreationTimestamp") val string: String?,
    @Json(name = "ETA") val eta: GalmeniaETA?,
    @Json(name = "Instruction") val instruction: GalmeniaInstructions?,
)
