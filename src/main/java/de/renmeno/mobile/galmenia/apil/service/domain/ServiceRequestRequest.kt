/*
 * Carries the body of a service request. It has a required correlation id and damage description,
 * plus optional sections such as location, vehicle, user, device and preferred date. Each is
 * mapped to its German or English JSON key.
 */
package de.renmeno.mobile.galmenia.apil.service.domain

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only correlationId and damage are non-null, so JSON that lacks either cannot be read into this
 * class.
 */
@JsonClass(generateAdapter = true)
@Keep
data class ServiceRequestRequest(
  @Json(name = "CorrelationId") val correlationId: String,
  @Json(name = "Sprache") val language: Int?,
  @Json(name = "Dienst") val serviceType: Int?,
  @Json(name = "Kommunikationsmuster") val communicationType: Int?,
  @Json(name = "SonderKommunikation") val specialCommunication: SpecialCommunication?,
  @Json(name = "Position") val location: BreakdownLocation?,
  @Json(name = "Terminwunsch") val preferredDate: PreferredDate?,
  @Json(name = "Situation") val situation: BreakdownSituation?,
  @Json(name = "Fahrzeug") val vehicle: ApilVehicle?,
  @Json(name = "AppUser") val appUser: AppUser?,
  @Json(name = "Schadendiagnose") val damage: DamageDesc,
  @Json(name = "Device") val device: UserDevice?,
  @Json(name = "NotificationInfos") val notificationInfos: NotificationInfo?,
  @Json(name = "IstFahrzeugHalter") val iAmVewhicleOwner: Boolean?
)
