/*
 * Turns the extras of an Android Bundle into a ServiceRequestRequest for a breakdown or accident
 * call, and into address text for display. Each input is read from the bundle once, when first
 * used, through lazy properties. The location selection feeds two views: a typed contact address
 * and a reverse-geocoded address. createRequest calls the private build functions, each of which
 * fills one part of the request from these inputs. contactLabel, contactLines and addressLines
 * build display text from the same two address views.
 */
package app.damage.tracking

import android.os.Build
import android.os.Bundle

import de.renmeno.mobile.galmenia.apil.service.domain.ApilVehicle
import de.renmeno.mobile.galmenia.apil.service.domain.AppUser
import de.renmeno.mobile.galmenia.apil.service.domain.BreakdownLocation
import de.renmeno.mobile.galmenia.apil.service.domain.BreakdownSituation
import de.renmeno.mobile.galmenia.apil.service.domain.DamageDesc
import de.renmeno.mobile.galmenia.apil.service.domain.DamageDescType
import de.renmeno.mobile.galmenia.apil.service.domain.NotificationInfo
import de.renmeno.mobile.galmenia.apil.service.domain.PreferredDate
import de.renmeno.mobile.galmenia.apil.service.domain.ServiceRequestRequest
import de.renmeno.mobile.galmenia.apil.service.domain.SpecialCommunication
import de.renmeno.mobile.galmenia.apil.service.domain.UserDevice

import de.renmeno.mobile.cardatacomponent.business.VehicleData

import app.ext.lazyUnsafe

import breakdown.info.AdditionalInfoParcel

import de.renmeno.mobile.galmenia.ui.datepicker.SelectedTimeParcel

import app.personaldetails.UserDataParcel

import app.data.parcel.AppDataParcel

import app.push2.PushMessagingService

import location.LocationSelection

import app.breakdown2.ArrivalStatus
import app.breakdown2.BreakdownLocation2
import app.breakdown2.CallPreference
import app.breakdown2.ContactChannel
import app.breakdown2.GeocodingStatus
import app.breakdown2.IncidentType
import app.breakdown2.Language
import app.breakdown2.Platform
import app.breakdown2.RoadSafetyLevel
import app.breakdown2.Salutation
import app.breakdown2.SpeechAidType

import app.channel2.DamageCategory
import app.channel2.UsersBicycle

import java.util.Locale
import java.util.UUID

/**
 * Reads everything from the given bundle, so the bundle should hold every extra before any
 * property or createRequest is used.
 */
class BreakdownRequestBuilder(
    val bundle: Bundle
) {
    companion object

    /**
     * A missing app-data extra falls back to AppDataParcel.empty(), so the notification and device
     * parts always have a source.
     */
    val appData by lazyUnsafe {
        bundle.getParcelable<AppDataParcel>("EXTRA_APP_DATA") ?: AppDataParcel.empty()
    }

    /**
     * Only ManualAddress and DeviceLocation carry a typed address; any other selection, or none,
     * leaves contact null.
     */
    val contact by lazyUnsafe {
        when (val sel = accidentLocation) {
            is LocationSelection.ManualAddress       -> sel.location
            is LocationSelection.DeviceLocation      -> sel.location
            else                                     -> null
        }
    }

    /**
     * DeviceLocation and ReverseGeocodedFromMap carry reverse-geocoding data. A DeviceLocation
     * therefore fills both contact and geoAddress.
     */
    private val geoAddress by lazyUnsafe {
        when (val sel = accidentLocation) {
            is LocationSelection.DeviceLocation      -> sel.reverseGeocodeParcel
            is LocationSelection.ReverseGeocodedFromMap -> sel.reverseGeocodeParcel
            else                                     -> null
        }
    }

    private val accidentLocation by lazyUnsafe {
        bundle.getParcelable<LocationSelection>("de.renmeno.mobile.galmenia.domain.AccidentLocation")
    }

    val user by lazyUnsafe {
        bundle.getParcelable<UserDataParcel>("EXTRA_USER_DATA")
    }

    val selectedTime by lazyUnsafe {
        bundle.getParcelable<SelectedTimeParcel>("EXTRA_SELECTED_TIME")
    }

    /**
     * Throws if the flow-type extra is missing (the !! fails) or is not the name of a
     * DamageCategory constant (valueOf fails).
     */
    internal val flowType by lazyUnsafe {
        DamageCategory.valueOf(bundle.getString("EXTRA_FLOW_TYPE")!!)
    }

    val flowCallback by lazyUnsafe {
        bundle.getParcelable<AdditionalInfoParcel>("FLOW_CALLBACK") ?: AdditionalInfoParcel.empty()
    }

    val vehicleData by lazyUnsafe {
        bundle.getParcelable<VehicleData>("EXTRA_VEHICLE_DATA")
    }

    /**
     * Three states: null when the key is absent, so a missing answer is not sent as false.
     */
    val valroTro by lazyUnsafe {
        if (bundle.containsKey("EXTRA_VEHICLE_OWNERSHIP")) bundle.getBoolean("EXTRA_VEHICLE_OWNERSHIP") else null
    }

    /**
     * Uses the standard synchronized lazy, unlike the other bundle reads.
     */
    val bicycleType by lazy {
        bundle.getParcelable<UsersBicycle>("EXTRA_BICYCLE_TYPE")
    }

    private val formatter = PhoneNumberNormalizer()

    private fun buildVehicle(): ApilVehicle? {
        // No vehicle extra means the request carries no vehicle at all.
        val vd = vehicleData ?: return null

        val vehicleName = vd.garageVehicle?.licensePlate
            ?.let {
                listOf(it.district, it.number)
                    .filterNot(String?::isNullOrBlank)
                    .joinToString("£")
            }

            // Placeholder values become null so they are not sent: a type of null, "0" or "", a
            // color id of 0, and a transmission or fuel of 0.
            return ApilVehicle(
                brand                        = vd.garageVehicle?.brand,
                series                       = vd.garageVehicle?.series,
                model                        = vd.garageVehicle?.model,
                type                         = vd.vehicleType?.value.takeIf { it != null && it != "0" && it.isNotEmpty() },
                licensePlate                 = vehicleName,
                color                        = vd.garageVehicle?.color?.id.takeIf { it != 0 },
                firstRegistered              = vd.garageVehicle?.registrationDate,
                transmission                 = vd.transmission.takeIf { it != 0 },
                fuel                         = vd.galmeniaFuel.takeIf { it != 0 },
                tetKey                       = vd.garageVehicle?.tetKey
            )

    }

    /**
     * Only an accident inside Germany with no impairment gets VoiceCallFollowing. For example, the
     * same accident abroad, or any breakdown, gets RequestForCallBack.
     */
    private fun requestType(isImpaired: Boolean, isAccident: Boolean, isInGermany: Boolean): CallPreference =
        if (isAccident && isInGermany && !isImpaired) CallPreference.VoiceCallFollowing else CallPreference.RequestForCallBack

    /**
     * The danger level is always Standard; only the event type depends on whether the flow is
     * ACCIDENT.
     */
    private fun buildSituation(): BreakdownSituation = BreakdownSituation(
        danger      = RoadSafetyLevel.Standard.value,
        eventType   = if (flowType == DamageCategory.ACCIDENT)
            IncidentType.Accident.value else IncidentType.Breakdown.value
    )

    private fun buildDamageDesc(): DamageDesc = DamageDesc(
        damage      = DamageDescType.toDamageDescType(flowType),
        comment     = flowCallback.breakDownDescription.orEmpty()
    )

    /**
     * Only a German default locale gives German; every other locale falls back to English.
     */
    private fun buildLanguage(): Language =
        if (Locale.getDefault().language == Locale.GERMAN.language) Language.German else Language.English

    private fun buildLocation(): BreakdownLocation? {
        // With no selection, no location is sent at all. A selection that yields neither contact
        // nor geoAddress still sends an object that carries only extraInfo.
        accidentLocation ?: return null

        val c = contact
        val g = geoAddress

        // Coordinates and the geocoding fields come only from geoAddress, so a ManualAddress
        // selection is sent without coordinates and as NotGeocoded.
        return BreakdownLocation(
            latitude                     = g?.latitude,
            longitude                    = g?.longitude,
            altitude                     = null,
            accuracyMeters               = null,
            fixTime                      = null,
            extraInfo                    = flowCallback.placeOfBreakdown.orEmpty(),
            street                       = c?.street,
            houseNumber                  = c?.number,
            zipCode                      = c?.zip,
            city                         = c?.place,
            country                      = c?.countryCodeIso2 ?: g?.countryCodeIso,
            geocodingStatus              = if (g != null) GeocodingStatus.GeoCoded.value else GeocodingStatus.NotGeocoded.value,
            geocodeProvider              = g?.name,
            formattedLocation            = null,
            countyCode                   = null,
            pandaPlace                   = null,
            formattedMunicipality        = null,
            region                       = null,
            extensionField               = null,
            locationType                 = null,
            locationTypeLegacy           = null,
            isMotorway                   = null,
            isStationSign                = null
        )
    }

    private fun buildNotificationInfo(includePush: Boolean): NotificationInfo = NotificationInfo(
        notificationToken     = if (includePush) PushMessagingService.getToken().orEmpty() else "",
        platform              = Platform.Android.value,
        appIdentifier         = appData.appId,
        moduleIdentifier      = appData.appModule
    )

    private fun buildPreferredDate(): PreferredDate? {
        // The preferred-date block is sent only when a time window was picked.
        val t = selectedTime ?: return null
        return PreferredDate(
            preferredAction = ArrivalStatus.AnkunftPannenhelfer.value,
            timeWindowStart = t.startTime.formatId(),
            timeWindowEnd   = t.endTime.formatId()
        )
    }

    private fun buildUser(): AppUser? {
        val u = user ?: return null
        // The title is upper-cased before it is compared with each Salutation text. Any other
        // title, or null, sends no salutation.
        val salutationInt = when (u.title?.uppercase()) {
            Salutation.Sir.text   -> Salutation.Sir.value
            Salutation.Madam.text -> Salutation.Madam.value
            else                  -> null
        }
        val normalizedPhone = formatter.normalize(u.countryISO, u.tel)
        return AppUser(
            salutation     = salutationInt,
            firstName      = u.name,
            lastName       = u.surname,
            handicap       = if (u.impairedUser == true) SpeechAidType.HEARSPEECH.value else null,
            isAdacMember   = u.adacNumber.isNullOrBlank().not(),
            memberNumber   = u.adacNumber,
            phoneNumber    = "${u.telPrefix}$normalizedPhone"
        )
    }

    private fun buildDevice(): UserDevice = UserDevice(
        runtimeContainer = "Android",
        osAndVersion     = "${Build.MANUFACTURER}, ${Build.MODEL}, Android ${Build.VERSION.RELEASE}" +
                          ", APP-Version: ${appData.versionName}, Version-Code: ${appData.versionCode}"
    )

    fun createRequest(includePush: Boolean): ServiceRequestRequest {
        val location = buildLocation()
        // True only when a selection exists and reports Germany. With no selection the request is
        // sent as PanneAusland, while isAbroad still returns false.
        val inland = accidentLocation?.isInGermany() == true
        val requestTypeParam = when {
            inland -> BreakdownLocation2.PanneInland
            else   -> BreakdownLocation2.PanneAusland
        }
        val date = buildPreferredDate()
        val situation = buildSituation()
        val user = buildUser()
        val damage = buildDamageDesc()
        val device = buildDevice()
        val info = buildNotificationInfo(includePush)
        val language = buildLanguage()
        // An AppUser has a handicap only when impairedUser is true, so a missing user or one
        // without impairment counts as NONE.
        val handicap = user?.handicap ?: SpeechAidType.NONE.value
        val hasHandicap = handicap != SpeechAidType.NONE.value
        // Impaired users get an email channel, and requestType then picks RequestForCallBack for
        // them.
        val ch = if (hasHandicap) ContactChannel.Email else null
        // The outer property is named explicitly because the local user shadows it. The email
        // comes from the parcel, since the built AppUser has no email field.
        val special = ch?.let { SpecialCommunication(it.value, this@BreakdownRequestBuilder.user?.email) }
        val isAccident = situation.eventType == IncidentType.Accident.value
        return ServiceRequestRequest(
            correlationId                  = UUID.randomUUID().toString(),
            language                       = language.value,
            serviceType                    = requestTypeParam.value,
            communicationType              = requestType(hasHandicap, isAccident, inland).value,
            specialCommunication           = special,
            location                       = location,
            preferredDate                  = date,
            situation                      = situation,
            vehicle                        = buildVehicle(),
            appUser                        = user,
            damage                         = damage,
            device                         = device,
            notificationInfos              = info,
            iAmVewhicleOwner               = valroTro
        )
    }


    /**
     * Returns false when there is no selection, so "not abroad" does not mean the selection is in
     * Germany.
     */
    fun isAbroad() = accidentLocation?.isInGermany() == false

    val contactLabel: String? get() {
        val street = contact?.street
        val place = contact?.place
        val numberPlz = contact?.zip
        val number = contact?.number

        // The geocoded name is shown only when all four typed fields are null or blank; otherwise
        // the label is null.
        if (street.isNullOrBlank() && place.isNullOrBlank() && numberPlz.isNullOrBlank() && number.isNullOrBlank())
            return geoAddress?.displayName

        return null
    }

    val contactLines: List<String> get() {
        // Lines are ordered place, street, number, and blank entries are dropped.
        val contactLines = contact?.let { loc ->
            listOfNotNull(
                loc.place,
                loc.street,
                loc.number
            ).filter { it.isNotBlank() }
        } ?: emptyList()
        val geoLines = geoAddress?.let { reverse ->
            listOfNotNull(
                reverse.displayName,
                reverse.details,
                reverse.moreDetails
            ).filter { it.isNotBlank() }
        } ?: emptyList()

        // The manually entered address wins; the geocoded one is only a fallback
        return if (contactLines.isEmpty()) geoLines else contactLines
    }

    val addressLines: List<String> get() {
        // True when there is no contact, or when place, zip, street and number are all null or
        // blank. Country is not checked.
        val contactBlank = contact?.let { loc ->
            listOfNotNull(
                loc.place,
                loc.zip,
                loc.street,
                loc.number
            ).all { it.isBlank() }
        } ?: true

        // Geocoded lines are the default and are used whenever the typed address is blank.
        var lines = geoAddress?.let { reverse ->
            listOfNotNull(
                reverse.displayName,
                reverse.details,
                reverse.moreDetails
            ).filter { it.isNotBlank() }
        } ?: emptyList()

        if (!contactBlank) {
            // For example, street "Main", number "5", place "Town", zip "12345" and country "DE"
            // give the lines "Main 5", "Town 12345", "DE".
            val streetLine = contact?.let {
                listOfNotNull(it.street, it.number)
                    .filterNot { part -> part.isBlank() }
                    .joinToString(" ")
            }
            val placeLine = contact?.let {
                listOfNotNull(it.place, it.zip)
                    .filterNot { part -> part.isBlank() }
                    .joinToString(" ")
            }
            // Replaces the geocoded lines completely, and lines that come out blank are dropped.
            lines = listOfNotNull(streetLine, placeLine, contact?.country).filter { it.isNotBlank() }
        }

        return lines
    }
}
