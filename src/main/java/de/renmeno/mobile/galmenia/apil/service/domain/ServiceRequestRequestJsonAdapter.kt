/*
 * Converts ServiceRequestRequest to and from a JSON object with fourteen keys and hands every
 * value to a per-type adapter obtained from Moshi. fromJson gathers each key into a local variable
 * in any order and skips unknown names. It builds the object only after endObject and fails when
 * CorrelationId or Schadendiagnose is null or absent. The other twelve fields stay null when
 * missing. toJson writes all fourteen names in a fixed order from the object's properties.
 */
package de.renmeno.mobile.galmenia.apil.service.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Moshi adapter for [ServiceRequestRequest]. */
class ServiceRequestRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ServiceRequestRequest>() {

    /**
     * Indices 0 to 13 of this list are the selectName results matched in fromJson, so inserting or
     * reordering a name shifts every branch after it.
     */
    private val options = JsonReader.Options.of(
        "CorrelationId",
        "Sprache",
        "Dienst",
        "Kommunikationsmuster",
        "SonderKommunikation",
        "Position",
        "Terminwunsch",
        "Situation",
        "Fahrzeug",
        "AppUser",
        "Schadendiagnose",
        "Device",
        "NotificationInfos",
        "IstFahrzeugHalter",
    )

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "correlationId")
    /**
     * One boxed Int adapter serves Sprache, Dienst and Kommunikationsmuster; javaObjectType
     * requests java.lang.Integer so a JSON null can come back as null.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "language")
    private val specialCommunicationAdapter = moshi.adapter<SpecialCommunication?>(SpecialCommunication::class.java, emptySet(), "specialCommunication")
    private val breakdownLocationAdapter = moshi.adapter<BreakdownLocation?>(BreakdownLocation::class.java, emptySet(), "location")
    private val preferredDateAdapter = moshi.adapter<PreferredDate?>(PreferredDate::class.java, emptySet(), "preferredDate")
    private val breakdownSituationAdapter = moshi.adapter<BreakdownSituation?>(BreakdownSituation::class.java, emptySet(), "situation")
    private val apilVehicleAdapter = moshi.adapter<ApilVehicle?>(ApilVehicle::class.java, emptySet(), "vehicle")
    private val appUserAdapter = moshi.adapter<AppUser?>(AppUser::class.java, emptySet(), "appUser")
    /**
     * When Moshi is built through MoshiAdaptersModule, this lookup is answered by
     * DamageDescJsonAdapter.factory().
     */
    private val damageDescAdapter = moshi.adapter<DamageDesc?>(DamageDesc::class.java, emptySet(), "damage")
    private val userDeviceAdapter = moshi.adapter<UserDevice?>(UserDevice::class.java, emptySet(), "device")
    private val notificationInfoAdapter = moshi.adapter<NotificationInfo?>(NotificationInfo::class.java, emptySet(), "notificationInfos")
    private val booleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "iAmVewhicleOwner")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ServiceRequestRequest {
        // Each local starts null. After the loop, null means the key was absent or carried a JSON
        // null.
        var correlationId: String? = null
        var language: Int? = null
        var serviceType: Int? = null
        var communicationType: Int? = null
        var specialCommunication: SpecialCommunication? = null
        var breakdownLocation: BreakdownLocation? = null
        var preferredDate: PreferredDate? = null
        var breakdownSituation: BreakdownSituation? = null
        var apilVehicle: ApilVehicle? = null
        var appUser: AppUser? = null
        var damageDesc: DamageDesc? = null
        var userDevice: UserDevice? = null
        var notificationInfo: NotificationInfo? = null
        var iAmVehicleOwner: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for CorrelationId is rejected here; its absence is caught
                // later by missingProperty.
                0 -> correlationId = nullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("correlationId", "CorrelationId", reader)
                1 -> language = nullableIntAdapter.fromJson(reader)
                2 -> serviceType = nullableIntAdapter.fromJson(reader)
                3 -> communicationType = nullableIntAdapter.fromJson(reader)
                4 -> specialCommunication = specialCommunicationAdapter.fromJson(reader)
                5 -> breakdownLocation = breakdownLocationAdapter.fromJson(reader)
                6 -> preferredDate = preferredDateAdapter.fromJson(reader)
                7 -> breakdownSituation = breakdownSituationAdapter.fromJson(reader)
                8 -> apilVehicle = apilVehicleAdapter.fromJson(reader)
                9 -> appUser = appUserAdapter.fromJson(reader)
                // Schadendiagnose is required like CorrelationId, and its nested object is parsed
                // entirely by damageDescAdapter.
                10 -> damageDesc = damageDescAdapter.fromJson(reader) ?: throw Util.unexpectedNull("damage", "Schadendiagnose", reader)
                11 -> userDevice = userDeviceAdapter.fromJson(reader)
                12 -> notificationInfo = notificationInfoAdapter.fromJson(reader)
                13 -> iAmVehicleOwner = booleanAdapter.fromJson(reader)
                -1 -> {
                    // unknown name, skip it
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed, so both skipName and
                    // skipValue are needed to move past the pair, including any nested object or
                    // array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"CorrelationId":"a","Schadendiagnose":{"Schaden":1},"X":2} hits indices 0 and
        // 10 and skips X. It yields correlationId "a", that damage, and null for the other twelve
        // fields.
        return ServiceRequestRequest(
            correlationId ?: throw Util.missingProperty("correlationId", "CorrelationId", reader),
            language,
            serviceType,
            communicationType,
            specialCommunication,
            breakdownLocation,
            preferredDate,
            breakdownSituation,
            apilVehicle,
            appUser,
            damageDesc ?: throw Util.missingProperty("damage", "Schadendiagnose", reader),
            userDevice,
            notificationInfo,
            iAmVehicleOwner,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ServiceRequestRequest?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written even when its value is null. Whether those null pairs appear in
        // the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("CorrelationId")
        nullableStringAdapter.toJson(writer, value?.correlationId)
        writer.name("Sprache")
        nullableIntAdapter.toJson(writer, value?.language)
        writer.name("Dienst")
        nullableIntAdapter.toJson(writer, value?.serviceType)
        writer.name("Kommunikationsmuster")
        nullableIntAdapter.toJson(writer, value?.communicationType)
        writer.name("SonderKommunikation")
        specialCommunicationAdapter.toJson(writer, value?.specialCommunication)
        writer.name("Position")
        // Several Kotlin property names differ from their keys; for example, location goes to
        // Position and situation to Situation.
        breakdownLocationAdapter.toJson(writer, value?.location)
        writer.name("Terminwunsch")
        preferredDateAdapter.toJson(writer, value?.preferredDate)
        writer.name("Situation")
        breakdownSituationAdapter.toJson(writer, value?.situation)
        writer.name("Fahrzeug")
        apilVehicleAdapter.toJson(writer, value?.vehicle)
        writer.name("AppUser")
        appUserAdapter.toJson(writer, value?.appUser)
        writer.name("Schadendiagnose")
        damageDescAdapter.toJson(writer, value?.damage)
        writer.name("Device")
        userDeviceAdapter.toJson(writer, value?.device)
        writer.name("NotificationInfos")
        notificationInfoAdapter.toJson(writer, value?.notificationInfos)
        writer.name("IstFahrzeugHalter")
        booleanAdapter.toJson(writer, value?.iAmVewhicleOwner)
        writer.endObject()
    }

    /**
     * The capacity 43 equals the length of "GeneratedJsonAdapter(ServiceRequestRequest)": 21 + 21
     * + 1 characters.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ServiceRequestRequest").append(')')
    }
}
