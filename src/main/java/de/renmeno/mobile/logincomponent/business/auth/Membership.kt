/*
 * Holds one membership record as Moshi reads it from JSON whose keys are the German names in the
 * @Json annotations. Renaming a Kotlin property leaves the wire format unchanged, but editing an
 * annotation stops that field from being read. Price information and the club card are nested
 * types decoded by their own adapters, and the contract end and start dates stay raw strings.
 */
package de.renmeno.mobile.logincomponent.business.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's code generator builds this adapter at compile time. A key missing from the JSON takes
 * the constructor default, so flags read false, counts 0, and the rest null. An explicit null for
 * a non-null Boolean or Int fails the parse.
 */
@JsonClass(generateAdapter = true)
data class Membership(
    @Json(name = "TarifInformation")
    val priceInformation: PriceInformation? = null,
    @Json(name = "Mitgliedschaftstarif") val membershipPlan: String? = null,
    @Json(name = "FamilienMitglied") val isFamilyMember: Boolean = false,
    @Json(name = "PlusMitglied") val isPlusMember: Boolean = false,
    @Json(name = "Vertragskunde") val isContractClient: Boolean = false,
    @Json(name = "Partner") val isPartner: Boolean = false,
    @Json(name = "Schwerbehindert") val isSeverelyDisabled: Boolean = false,
    @Json(name = "InAusbildung") val isInTraining: Boolean = false,
    @Json(name = "FuenfzigJahreMitgliedschaft") val fiftyYearMembership: Boolean = false,
    @Json(name = "Strassenmeisterei") val isStrassenmeisterei: Boolean = false,
    @Json(name = "PolizeiBundeswehr") val isPolizeiBundeswehr: Boolean = false,
    @Json(name = "Kind") val isChild: Boolean = false,
    @Json(name = "JungerVolljaehriger") val isYoungAdult: Boolean = false,
    @Json(name = "YoungGenerationTarif") val isYoungGenerationTarif: Boolean = false,
    @Json(name = "KeineTarifAenderung") val noPriceChange: Boolean = false,
    @Json(name = "KeineTarifAenderungOnline") val noPriceChangeOnline: Boolean = false,
    @Json(name = "GruppenId") val groupId: Int? = null,
    @Json(name = "Firma") val isCompany: Boolean = false,
    @Json(name = "Hotel") val isHotel: Boolean = false,
    @Json(name = "Mitarbeiter") val isEmployee: Boolean = false,
    @Json(name = "FuehrerscheinNeuling") val isNewDriver: Boolean = false,
    @Json(name = "HatPartner") val hasPartner: Boolean = false,
    @Json(name = "Familienverbund") val isFamilySubscription: Boolean = false,
    @Json(name = "AnzahlKinder") val childrenNumber: Int = 0,
    @Json(name = "AnzahlJungeVolljaehrige") val youngAdultNumber: Int = 0,
    @Json(name = "VertragBeendet") val isContractEnded: Boolean = false,
    @Json(name = "Vertragsende") val endOfContract: String? = null,
    @Json(name = "Beginn") val memberSince: String? = null,
    @Json(name = "Clubkarte") val clubCard: ClubCard? = null
)
