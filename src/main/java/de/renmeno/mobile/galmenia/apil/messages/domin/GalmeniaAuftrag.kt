/*
 * Describes one message entry that a Moshi-generated adapter reads from JSON and writes back, with
 * each property bound to the JSON key in its @Json annotation. Every property is nullable and
 * defaults to null, so any key may be missing from the input. The key for instructionRegistration
 * is spelled with a capital I.
 */
package de.renmeno.mobile.galmenia.apil.messages.domin

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi use GalmeniaAuftragJsonAdapter rather than reflection for
 * this class.
 */
@JsonClass(generateAdapter = true)
data class GalmeniaAuftrag(

    @Json(name = "runningOrderNumber") val runningOrderNumber : Int? = null,

    @Json(name = "messageTitle") val messageTitle : String? = null,

    @Json(name = "messageType") val messageType : String? = null,

    @Json(name = "messageText") val messageText : String? = null,

    @Json(name = "relevanzLevel") val relevanzLevel : Int? = null,

    @Json(name = "statusLevel") val statusLevel : Int? = null,

    @Json(name = "publicId") val publicId : String? = null,

    @Json(name = "updateTime") val updateTime : String? = null,

    @Json(name = "icon") val icon : String? = null,

    @Json(name = "action") val action : String? = null,

    @Json(name = "etaTimestamp") val etaTimestamp : String? = null,

    @Json(name = "etaComment") val etaComment : String? = null,

    @Json(name = "location") val location: AuftragLocation? = null,

    @Json(name = "InstructionRegistration") val instructionRegistration: GalmeniaInstructionRegistration? = null,

    @Json(name = "servicePartner") val servicePartner: ServicePartner? = null

)
