/*
 * Converts BreakdownLocation to and from a JSON object whose keys are the @Json names. Reading
 * walks the object once, matches each key to an index in a fixed name table, and decodes the value
 * with one of four shared nullable delegates (Double, Int, String, Boolean). Each decoded value is
 * stored in a local variable. After the object closes, all locals go to the constructor. Writing
 * emits all 23 keys in a fixed order through the same delegates. The only state is the name table
 * and the delegates, which are set in the constructor and never changed.
 */
package de.renmeno.mobile.galmenia.apil.service.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi builds this class with its own Moshi instance, and the delegates below are obtained from
 * that instance.
 */
class BreakdownLocationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BreakdownLocation>() {

    /**
     * The position of each name is the index that selectName returns, and the when branches in
     * fromJson depend on it. For example, "Hoehe" is at index 2, so its value goes to altitude. A
     * new key must be appended here and given a branch with the same index.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of(
                "Laengengrad", "Breitengrad", "Hoehe", "GenauigkeitInMeter", "FixTime", "Zusatzinfo",
                "Strasse", "Hausnummer", "Postleitzahl", "Ort", "Land", "GeoCodingStatus", "GeoCodeProvider",
                "StandortFormatiert", "Landkreiskuerzel", "PandaOrt", "GemeindeFormatiert", "Region",
                "Erweiterungsfeld", "Ortstyp", "StandortTyp", "IstAutobahn", "IstStationszeichen"
            )

    /**
     * Passing javaObjectType requests the boxed type, so the delegate accepts JSON null. This one
     * delegate serves both longitude and latitude. The last argument only labels the lookup, so
     * the "longitude" label also covers latitude.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "longitude")

    /**
     * Serves altitude, accuracyMeters and geocodingStatus. Moshi's int reading fails on a
     * fractional number such as 12.5 instead of rounding it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "altitude")

    /**
     * One delegate serves all 16 String properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "fixTime")

    /**
     * Serves isMotorway and isStationSign, and accepts JSON null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isMotorway")

    /**
     * Keys can arrive in any order. A key absent from the input leaves its local null. If a key
     * appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): BreakdownLocation {
        var longitude: Double? = null
        var latitude: Double? = null
        var altitude: Int? = null
        var accuracyMeters: Int? = null
        var fixTime: String? = null
        var extraInfo: String? = null
        var street: String? = null
        var houseNumber: String? = null
        var zipCode: String? = null
        var city: String? = null
        var country: String? = null
        var geocodingStatus: Int? = null
        var geocodeProvider: String? = null
        var formattedLocation: String? = null
        var countyCode: String? = null
        var pandaPlace: String? = null
        var formattedMunicipality: String? = null
        var region: String? = null
        var extensionField: String? = null
        var locationType: String? = null
        var locationTypeLegacy: String? = null
        var isMotorway: Boolean? = null
        var isStationSign: Boolean? = null
        // If the next token is not an object, such as a top-level JSON null, this call throws.
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, with {"Hoehe": 35, "Foo": 1}, "Hoehe" gives 2 and sets altitude to 35.
            // "Foo" is not in the table, so it gives -1.
            when (reader.selectName(options)) {
                0 -> longitude =
                        nullableDoubleAdapter.fromJson(reader)
                1 -> latitude =
                        nullableDoubleAdapter.fromJson(reader)
                2 -> altitude =
                        nullableIntAdapter.fromJson(reader)
                3 -> accuracyMeters =
                        nullableIntAdapter.fromJson(reader)
                4 -> fixTime =
                        nullableStringAdapter.fromJson(reader)
                5 -> extraInfo =
                        nullableStringAdapter.fromJson(reader)
                6 -> street =
                        nullableStringAdapter.fromJson(reader)
                7 -> houseNumber =
                        nullableStringAdapter.fromJson(reader)
                8 -> zipCode =
                        nullableStringAdapter.fromJson(reader)
                9 -> city =
                        nullableStringAdapter.fromJson(reader)
                10 -> country =
                        nullableStringAdapter.fromJson(reader)
                11 -> geocodingStatus =
                        nullableIntAdapter.fromJson(reader)
                12 -> geocodeProvider =
                        nullableStringAdapter.fromJson(reader)
                13 -> formattedLocation =
                        nullableStringAdapter.fromJson(reader)
                14 -> countyCode =
                        nullableStringAdapter.fromJson(reader)
                15 -> pandaPlace =
                        nullableStringAdapter.fromJson(reader)
                16 -> formattedMunicipality =
                        nullableStringAdapter.fromJson(reader)
                17 -> region =
                        nullableStringAdapter.fromJson(reader)
                18 -> extensionField =
                        nullableStringAdapter.fromJson(reader)
                19 -> locationType =
                        nullableStringAdapter.fromJson(reader)
                20 -> locationTypeLegacy =
                        nullableStringAdapter.fromJson(reader)
                21 -> isMotorway =
                        nullableBooleanAdapter.fromJson(reader)
                22 -> isStationSign =
                        nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // On -1 the name has not been consumed yet, so the name must be skipped before
                    // the value. skipValue also skips a nested object or array as a whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closes the object that beginObject opened. The reader must be past every value at this
        // point, so the loop has to consume or skip each one.
        reader.endObject()
        // Nothing is checked here. An empty object {} gives an instance with all 23 properties
        // null.
        return BreakdownLocation(
            longitude = longitude,
                latitude = latitude,
                altitude = altitude,
                accuracyMeters = accuracyMeters,
                fixTime = fixTime,
                extraInfo = extraInfo,
                street = street,
                houseNumber = houseNumber,
                zipCode = zipCode,
                city = city,
                country = country,
                geocodingStatus = geocodingStatus,
                geocodeProvider = geocodeProvider,
                formattedLocation = formattedLocation,
                countyCode = countyCode,
                pandaPlace = pandaPlace,
                formattedMunicipality = formattedMunicipality,
                region = region,
                extensionField = extensionField,
                locationType = locationType,
                locationTypeLegacy = locationTypeLegacy,
                isMotorway = isMotorway,
                isStationSign = isStationSign
                      )
    }

    /**
     * Every key is written, even when its property is null. The null value goes to the delegate,
     * and whether the name and a JSON null then appear depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value: BreakdownLocation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The write order matches the name table, but fromJson does not depend on it because
        // reading matches keys by name.
        writer.beginObject()
        writer.name("Laengengrad")
        nullableDoubleAdapter.toJson(writer, value.longitude)
        writer.name("Breitengrad")
        nullableDoubleAdapter.toJson(writer, value.latitude)
        writer.name("Hoehe")
        nullableIntAdapter.toJson(writer, value.altitude)
        writer.name("GenauigkeitInMeter")
        nullableIntAdapter.toJson(writer, value.accuracyMeters)
        writer.name("FixTime")
        nullableStringAdapter.toJson(writer, value.fixTime)
        writer.name("Zusatzinfo")
        nullableStringAdapter.toJson(writer, value.extraInfo)
        writer.name("Strasse")
        nullableStringAdapter.toJson(writer, value.street)
        writer.name("Hausnummer")
        nullableStringAdapter.toJson(writer, value.houseNumber)
        writer.name("Postleitzahl")
        nullableStringAdapter.toJson(writer, value.zipCode)
        writer.name("Ort")
        nullableStringAdapter.toJson(writer, value.city)
        writer.name("Land")
        nullableStringAdapter.toJson(writer, value.country)
        writer.name("GeoCodingStatus")
        nullableIntAdapter.toJson(writer, value.geocodingStatus)
        writer.name("GeoCodeProvider")
        nullableStringAdapter.toJson(writer, value.geocodeProvider)
        writer.name("StandortFormatiert")
        nullableStringAdapter.toJson(writer, value.formattedLocation)
        writer.name("Landkreiskuerzel")
        nullableStringAdapter.toJson(writer, value.countyCode)
        writer.name("PandaOrt")
        nullableStringAdapter.toJson(writer, value.pandaPlace)
        writer.name("GemeindeFormatiert")
        nullableStringAdapter.toJson(writer, value.formattedMunicipality)
        writer.name("Region")
        nullableStringAdapter.toJson(writer, value.region)
        writer.name("Erweiterungsfeld")
        nullableStringAdapter.toJson(writer, value.extensionField)
        writer.name("Ortstyp")
        nullableStringAdapter.toJson(writer, value.locationType)
        writer.name("StandortTyp")
        nullableStringAdapter.toJson(writer, value.locationTypeLegacy)
        writer.name("IstAutobahn")
        nullableBooleanAdapter.toJson(writer, value.isMotorway)
        writer.name("IstStationszeichen")
        nullableBooleanAdapter.toJson(writer, value.isStationSign)
        writer.endObject()
    }

    /**
     * The 39 is only the starting buffer size: "GeneratedJsonAdapter(" is 21 characters,
     * "BreakdownLocation" is 17, and ")" is 1.
     */
    override fun toString(): String {
        return buildString(39) {
            append("GeneratedJsonAdapter(")
            append("BreakdownLocation")
            append(')')
        }
    }
}
