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

import extensions.lazyUnsafe

import breakdown.info.AdditionalInfo

import selectedtimes.SelectedTimes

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

class BreakdownRequestBuilder(
    val bundle: Bundle
) {
    companion object

    val appData by lazyUnsafe {
        // Falling back to the empty parcel lets the notification and device info build even
        // without app data.
        bundle.getParcelable<AppDataParcel>("EXTRA_APP_DATA") ?: AppDataParcel.empty
    }

    val contact by lazyUnsafe {
        when (val sel = accidentLocation) {
            is LocationSelection.ManualAddress       -> sel.location
            is LocationSelection.DeviceLocation      -> sel.location
            else                                     -> null
        }
    }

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
        bundle.getParcelable<SelectedTimes>("EXTRA_SELECTED_TIME")
    }

    val flowType by lazyUnsafe {
        // A missing EXTRA_FLOW_TYPE throws here through the !!, and a string that is no
        // DamageCategory name makes valueOf throw. buildSituation and buildDamageDesc both read
        // it, so every createRequest call needs this extra.
        DamageCategory.valueOf(bundle.getString("EXTRA_FLOW_TYPE")!!)
    }

    val flowCallback by lazyUnsafe {
        // A missing callback is replaced by a default, so description and placeOfBreakdown never
        // need a null check on the parcel itself.
        bundle.getParcelable<AdditionalInfo>("FLOW_CALLBACK") ?: AdditionalInfo.CREATOR.createDefault()
    }

    val vehicleData by lazyUnsafe {
        bundle.getParcelable<VehicleData>("EXTRA_VEHICLE_DATA")
    }

    val valroTro by lazyUnsafe {
        // getBoolean returns false for an absent key, so containsKey keeps "not given" as null,
        // apart from an explicit false.
        if (bundle.containsKey("EXTRA_VEHICLE_OWNERSHIP")) bundle.getBoolean("EXTRA_VEHICLE_OWNERSHIP") else null
    }

    val bicycleType by lazy {
        bundle.getParcelable<UsersBicycle>("EXTRA_BICYCLE_TYPE")
    }

    private val formatter = PhoneNumberNormalizer()

    private fun buildVehicle(): ApilVehicle? {
        val vd = vehicleData ?: return null

        // District and number are joined without blank parts. For example, "AB" and "123" give
        // "AB£123", and a null plate gives a null vehicleName.
        val vehicleName = vd.garageVehicle?.licensePlate
            ?.let {
                listOf(it.district, it.number)
                    .filterNot(String?::isNullOrBlank)
                    .joinToString("£")
            }

            return ApilVehicle(
                make                         = vd.garageVehicle?.brand,
                series                       = vd.garageVehicle?.series,
                model                        = vd.garageVehicle?.model,
                vehicleType                  = vd.vehicleType?.value.takeIf { it != null && it != "0" && it.isNotEmpty() },
                vehicleName                  = vehicleName,
                colorSchemeCode              = vd.garageVehicle?.color?.id.takeIf { it != 0 },
                firstRegistrationDate        = vd.garageVehicle?.registrationDate,
                transmissionSystem           = vd.transmission.takeIf { it != 0 },
                fuelType                     = vd.galmeniaFuel.takeIf { it != 0 },
                serviceProviderVehicleDataID = vd.garageVehicle?.dataSourceRef
            )

    }

    /**
     * Only an accident inside Germany, reported by a user without a speech aid, gets
     * VoiceCallFollowing. Every other combination asks for a callback, for example an accident
     * abroad or a plain breakdown at home.
     */
    private fun requestType(isImpaired: Boolean, isAccident: Boolean, isInGermany: Boolean): CallPreference =
        if (isAccident && isInGermany && !isImpaired) CallPreference.VoiceCallFollowing else CallPreference.RequestForCallBack

    private fun buildSituation(): BreakdownSituation = BreakdownSituation(
        safetyLevel = RoadSafetyLevel.Standard.value,
        eventType   = if (flowType == DamageCategory.ACCIDENT)
            IncidentType.Accident.value else IncidentType.Breakdown.value
    )

    private fun buildDamageDesc(): DamageDesc = DamageDesc(
        category    = DamageDescType.fromDamageCategory(flowType),
        description = flowCallback.breakDownDescription.orEmpty()
    )

    private fun buildLanguage(): Language =
        if (Locale.getDefault().language == Locale.GERMAN.language) Language.German else Language.English

    private fun buildLocation(): BreakdownLocation? {
        // With no selection, no location is sent at all. A selection that yields neither contact
        // nor geoAddress still sends an object that carries only neighboringInfo.
        accidentLocation ?: return null

        val c = contact
        val g = geoAddress

        return BreakdownLocation(
            latitude                     = g?.latitude,
            longitude                    = g?.longitude,
            altitude                     = null,
            direction                    = null,
            deviation                    = null,
            neighboringInfo              = flowCallback.placeOfBreakdown.orEmpty(),
            street                       = g?.street    ?: c?.street,
            houseNumber                  = g?.number    ?: c?.number,
            postcode                     = g?.zip       ?: c?.zip,
            place                        = g?.place     ?: c?.place,
            isoCountry                   = c?.countryCodeIso2 ?: g?.countryCodeIso2,
            geocodingStatus              = if (g != null) GeocodingStatus.GeoCoded.value else GeocodingStatus.NotGeocoded.value,
            city                         = g?.district,
            additionalAddressInformation = g?.additionalInfo,
            addressSupplement            = g?.addressSupplement,
            placeName                    = g?.placeName,
            crossingStreet               = g?.landmark,
            neighbouringStreet           = g?.crossStreet,
            neighboringPlace             = g?.crossingStreet,
            wayMarkInfo                  = g?.locationNote,
            locationNotes                = g?.locationNote,
            isExpressway                 = g?.isHighway,
            isInternational              = g?.isInGermanyRegion
        )
    }

    private fun buildNotificationInfo(includePush: Boolean): NotificationInfo = NotificationInfo(
        pushNotificationToken = if (includePush) PushMessagingService.instanceId.orEmpty() else "",
        platformType          = Platform.Android.value,
        appId                 = appData.appId,
        appVersion            = appData.appModule
    )

    private fun buildPreferredDate(): PreferredDate? {
        val t = selectedTime ?: return null
        return PreferredDate(
            type         = ArrivalStatus.AnkunftPannenhelfer.value,
            dateIdFrom   = t.from.formatId(),
            timePeriodID = t.to.formatId()
        )
    }

    private fun buildUser(): AppUser? {
        val u = user ?: return null
        // The title is upper-cased before it is matched. A null or unknown title leaves salutation
        // null.
        val salutationInt = when (u.title?.uppercase()) {
            Salutation.Sir.text   -> Salutation.Sir.value
            Salutation.Madam.text -> Salutation.Madam.value
            else                  -> null
        }
        val normalizedPhone = formatter.normalize(u.countryISO, u.tel)
        return AppUser(
            salutation     = salutationInt,
            firstname      = u.name,
            lastname       = u.surname,
            handicap       = if (u.impairedUser == true) SpeechAidType.HEARSPEECH.value else null,
            adacCheck      = u.adacNumber.isNullOrBlank().not(),
            adac           = u.adacNumber,
            phoneNumberDay = "${u.telPrefix}$normalizedPhone"
        )
    }

    private fun buildDevice(): UserDevice = UserDevice(
        platformVersion = "Android",
        deviceInfo      = "${Build.MANUFACTURER}, ${Build.MODEL}, Android ${Build.VERSION.RELEASE}" +
                          ", APP-Version: ${appData.versionName}, Version-Code: ${appData.versionCode}"
    )

    fun createRequest(includePush: Boolean): ServiceRequestRequest {
        val location = buildLocation()
        // A missing location counts as abroad, because the null-safe call is compared with true.
        // The request type then becomes PanneAusland.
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
        val handicap = user?.handicap ?: SpeechAidType.NONE
        val hasHandicap = handicap != SpeechAidType.NONE
        // A contact channel is set only when the user has a speech aid. Without one,
        // specialCommunication stays null.
        val ch = if (hasHandicap) ContactChannel.Email else null
        // The qualified this@ reaches the UserDataParcel property, which holds the email. The
        // local user above is the built AppUser and shadows it. The email may be null.
        val special = ch?.let { SpecialCommunication(it.value, this@BreakdownRequestBuilder.user?.email) }
        val isAccident = situation.eventType == IncidentType.Accident.value
        return ServiceRequestRequest(
            requestID                      = UUID.randomUUID().toString(),
            language                       = language.value,
            requestType                    = requestTypeParam.value,
            callPreference                 = requestType(hasHandicap, isAccident, inland).value,
            specialCommunication           = special,
            breakdownLocation              = location,
            preferredDate                  = date,
            breakdownSituation             = situation,
            vehicle                        = buildVehicle(),
            appUser                        = user,
            damageDesc                     = damage,
            userDevice                     = device,
            notificationInfo               = info,
            garageVehicleDataByOwnerOrLess = valroTro
        )
    }


    fun isAbroad() = geoAddress?.abroad?:false

    fun getContactLabel(): String? {
        val street = contact?.street
        val place = contact?.place
        val numberPlz = contact?.zip
        val number = contact?.number

        // The geocoder's displayName is used only when there is no contact, or when all four
        // entered fields are null or blank. Otherwise there is no label.
        if (street.isNullOrBlank() && place.isNullOrBlank() && numberPlz.isNullOrBlank() && number.isNullOrBlank())
            return geoAddress?.displayName

        return null
    }

    fun getContactLines(): List<String> {
        val contactLines = contact?.let { loc ->
            listOfNotNull(
                loc.place,
                loc.street,
                loc.number
            ).filter { it.isNotBlank() }
        } ?: emptyList()
        val geoLines = geoAddress?.let { reverse ->
            listOfNotNull(
                reverse.recipientName,
                reverse.addressNote,
                reverse.additionalAddress
            ).filter { it.isNotBlank() }
        } ?: emptyList()

        // The manually entered address wins; the geocoded one is only a fallback
        return if (contactLines.isEmpty()) geoLines else contactLines
    }

    fun getAddressLines(): List<String> {
        // This is true when there is no contact, or when place, zip, street and number are all
        // null or blank.
        val contactBlank = contact?.let { loc ->
            listOfNotNull(
                loc.place,
                loc.zip,
                loc.street,
                loc.number
            ).all { it.isBlank() }
        } ?: true

        var lines = geoAddress?.let { reverse ->
            listOfNotNull(
                reverse.recipientName,
                reverse.addressNote,
                reverse.additionalAddress,
                reverse.houseName
            ).filter { it.isNotBlank() }
        } ?: emptyList()

        // Any non-blank entered field replaces the geocoded lines completely. For example, street
        // "Main", number "5", place "Town" and zip "12345" give "Main 5", "Town 12345", then the
        // country if it is not blank.
        if (!contactBlank) {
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
            lines = listOfNotNull(streetLine, placeLine, contact?.country).filter { it.isNotBlank() }
        }

        return lines
    }
}
