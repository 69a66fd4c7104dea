/*
 * Describes a cancellation sent as JSON, where correlation id, service type and intermediate claim
 * id are required and the rest may be null. The wire keys are German or English as annotated,
 * including the "MobiltelefonNummber" spelling, which the adapter repeats verbatim.
 */
package de.renmeno.mobile.galmenia.apil.service.domain

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CancelRequest(
    @Json(name = "CorrelationId")
    val correlationId: String,
    @Json(name = "Dienst")
    val serviceType: Int,
    @Json(name = "ClaimNumber")
    val claimNumber: Int?,
    @Json(name = "RunningOrderNumber")
    val runningOrderNumber: Int?,

    @Json(name = "IntermediateClaimId")
    val intermediateClaimId: String,

    @Json(name = "ChannelId")
    val channelId: String?,

    @Json(name = "MobiltelefonNummber")
    val phoneNumber: String?,

    @Json(name = "Sprache")
    val locale: Int?
)
