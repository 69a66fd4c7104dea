/*
 * Turns a JSON object into a Location and a Location back into JSON, field by field. fromJson
 * walks the object's keys in whatever order they arrive and matches each one against a fixed list
 * of key names. The position of a key in that list picks the typed adapter that decodes its value
 * and the local variable that keeps it; the Location is built only after the object is closed.
 * toJson writes the same 33 keys in the list's order. Moshi resolves each nested adapter once, in
 * the constructor, and both directions reuse them.
 */
package de.renmeno.mobile.galmenia.apil.reversegeocode.solvitor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress(
    "LOCAL_VARIABLE_NAME_INCOMPATIBLE_WITH_JAVA_IDENTIFIER",
    "PRIVATE",
    "RedundantExplicitType",
    "LocalVariableName",
)
class LocationJsonAdapter(moshi: Moshi) : JsonAdapter<Location>() {
    /**
     * The position of each name is the number that selectName returns and that the when in
     * fromJson switches on, so 0 is "alias" and 32 is "istGefaehrlich". Adding, removing or
     * reordering a name here means renumbering those branches to match. Matching is exact and
     * case-sensitive, so a key "plz" in lowercase would not match "pLZ" and would be skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("alias", "erweiterungsfeld",
        "ext_String1", "ext_String2", "ext_String3", "gemeinde", "gemeindeFormatiert",
        "gemeindeschluessel", "idx", "istAutobahn", "istStationszeichen",
        "istWahrscheinlichsterTreffer", "koordinate", "laenderkuerzel", "landkreiskuerzel",
        "landkreisname", "objektName", "pandaOrt", "region", "standortFormatiert", "wahrscheinlichkeit",
        "entfernung", "hausnummer", "pLZ", "strasse", "typ", "subtyp", "geocodeStatus", "standortTyp",
        "ortstyp", "locationTypeAsString", "sprache", "istGefaehrlich")

    /**
     * One adapter is fetched here and shared by every String property, not only alias.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "alias")

    /**
     * Asking for the boxed class, Long rather than the primitive long, gives an adapter that reads
     * JSON null as Kotlin null instead of failing. The Boolean, Double and Int adapters below are
     * requested the same way.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "idx")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isMotorway")

    private val coordinatesAdapter: JsonAdapter<Coordinates?> = moshi.adapter(Coordinates::class.java,
        emptySet(), "coordinates")

    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "probability")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "distance")

    /**
     * Returns "GeneratedJsonAdapter(Location)", which is 21 + 8 + 1 = 30 characters, so the
     * initial capacity of 30 fits it without growing.
     */
    override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("Location").append(')')
        }

    /**
     * Expects the reader to be positioned at a JSON object and leaves it just after that object's
     * closing brace. No key is required: every local starts as null, and any key that never
     * appears stays null in the result. If a key appears twice, the later value overwrites the
     * earlier one.
     */
    override fun fromJson(reader: JsonReader): Location {
        var alias: String? = null
        var erweiterungsfeld: String? = null
        var ext_String1: String? = null
        var ext_String2: String? = null
        var ext_String3: String? = null
        var gemeinde: String? = null
        var gemeindeFormatiert: String? = null
        var gemeindeschluessel: String? = null
        var idx: Long? = null
        var istAutobahn: Boolean? = null
        var istStationszeichen: Boolean? = null
        var istWahrscheinlichsterTreffer: Boolean? = null
        var koordinate: Coordinates? = null
        var laenderkuerzel: String? = null
        var landkreiskuerzel: String? = null
        var landkreisname: String? = null
        var objektName: String? = null
        var pandaOrt: String? = null
        var region: String? = null
        var standortFormatiert: String? = null
        var wahrscheinlichkeit: Double? = null
        var entfernung: Int? = null
        var hausnummer: String? = null
        var plz: String? = null
        var strasse: String? = null
        var typ: String? = null
        var subtyp: String? = null
        var geocodeStatus: String? = null
        var standortTyp: String? = null
        var ortstyp: String? = null
        var locationTypeAsString: String? = null
        var sprache: String? = null
        var istGefaehrlich: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"pLZ":"12345","foo":1} sets plz to "12345" through branch 23, and
            // "foo" returns -1 and is skipped; every other property of the result stays null.
            when (reader.selectName(options)) {
                0 -> alias = stringAdapter.fromJson(reader)
                1 -> erweiterungsfeld = stringAdapter.fromJson(reader)
                2 -> ext_String1 = stringAdapter.fromJson(reader)
                3 -> ext_String2 = stringAdapter.fromJson(reader)
                4 -> ext_String3 = stringAdapter.fromJson(reader)
                5 -> gemeinde = stringAdapter.fromJson(reader)
                6 -> gemeindeFormatiert = stringAdapter.fromJson(reader)
                7 -> gemeindeschluessel = stringAdapter.fromJson(reader)
                8 -> idx = longAdapter.fromJson(reader)
                9 -> istAutobahn = booleanAdapter.fromJson(reader)
                10 -> istStationszeichen = booleanAdapter.fromJson(reader)
                11 -> istWahrscheinlichsterTreffer = booleanAdapter.fromJson(reader)
                12 -> koordinate = coordinatesAdapter.fromJson(reader)
                13 -> laenderkuerzel = stringAdapter.fromJson(reader)
                14 -> landkreiskuerzel = stringAdapter.fromJson(reader)
                15 -> landkreisname = stringAdapter.fromJson(reader)
                16 -> objektName = stringAdapter.fromJson(reader)
                17 -> pandaOrt = stringAdapter.fromJson(reader)
                18 -> region = stringAdapter.fromJson(reader)
                19 -> standortFormatiert = stringAdapter.fromJson(reader)
                20 -> wahrscheinlichkeit = doubleAdapter.fromJson(reader)
                21 -> entfernung = integerAdapter.fromJson(reader)
                22 -> hausnummer = stringAdapter.fromJson(reader)
                23 -> plz = stringAdapter.fromJson(reader)
                24 -> strasse = stringAdapter.fromJson(reader)
                25 -> typ = stringAdapter.fromJson(reader)
                26 -> subtyp = stringAdapter.fromJson(reader)
                27 -> geocodeStatus = stringAdapter.fromJson(reader)
                28 -> standortTyp = stringAdapter.fromJson(reader)
                29 -> ortstyp = stringAdapter.fromJson(reader)
                30 -> locationTypeAsString = stringAdapter.fromJson(reader)
                31 -> sprache = stringAdapter.fromJson(reader)
                32 -> istGefaehrlich = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // On -1 selectName has not consumed the name, so the name has to be skipped
                    // before the value. Skipping only the name would leave the value to be read as
                    // the next key and break the loop.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so a caller parsing an enclosing array or object resumes at
        // the next token.
        reader.endObject()
        // The JSON-named locals are mapped onto Location's English-named parameters here, so a new
        // key needs a local, an options entry, a when branch and an argument here.
        return Location(
            alias = alias,
            extensionField = erweiterungsfeld,
            extensionText1 = ext_String1,
            extensionText2 = ext_String2,
            extensionText3 = ext_String3,
            municipality = gemeinde,
            municipalityFormatted = gemeindeFormatiert,
            municipalityKey = gemeindeschluessel,
            idx = idx,
            isMotorway = istAutobahn,
            isStation = istStationszeichen,
            isMostProbableResult = istWahrscheinlichsterTreffer,
            coordinates = koordinate,
            countryCode = laenderkuerzel,
            countyCode = landkreiskuerzel,
            countyName = landkreisname,
            objectName = objektName,
            pandaPlace = pandaOrt,
            region = region,
            locationFormatted = standortFormatiert,
            probability = wahrscheinlichkeit,
            distance = entfernung,
            houseNumber = hausnummer,
            zipCode = plz,
            street = strasse,
            type = typ,
            subType = subtyp,
            geocodeStatus = geocodeStatus,
            locationType = standortTyp,
            locationType2 = ortstyp,
            locationTypeAsString = locationTypeAsString,
            language = sprache,
            dangerous = istGefaehrlich
        )
    }

    /**
     * A null Location is rejected instead of being written as JSON null, which is why callers that
     * may pass null have to wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, `value`: Location?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all 33 keys in the options order, whatever order they had when read. Null
        // properties go through the same calls, and whether a name with a null value appears in
        // the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("alias")
        stringAdapter.toJson(writer, value.alias)
        writer.name("erweiterungsfeld")
        stringAdapter.toJson(writer, value.extensionField)
        writer.name("ext_String1")
        stringAdapter.toJson(writer, value.extensionText1)
        writer.name("ext_String2")
        stringAdapter.toJson(writer, value.extensionText2)
        writer.name("ext_String3")
        stringAdapter.toJson(writer, value.extensionText3)
        writer.name("gemeinde")
        stringAdapter.toJson(writer, value.municipality)
        writer.name("gemeindeFormatiert")
        stringAdapter.toJson(writer, value.municipalityFormatted)
        writer.name("gemeindeschluessel")
        stringAdapter.toJson(writer, value.municipalityKey)
        writer.name("idx")
        longAdapter.toJson(writer, value.idx)
        writer.name("istAutobahn")
        booleanAdapter.toJson(writer, value.isMotorway)
        writer.name("istStationszeichen")
        booleanAdapter.toJson(writer, value.isStation)
        writer.name("istWahrscheinlichsterTreffer")
        booleanAdapter.toJson(writer, value.isMostProbableResult)
        writer.name("koordinate")
        coordinatesAdapter.toJson(writer, value.coordinates)
        writer.name("laenderkuerzel")
        stringAdapter.toJson(writer, value.countryCode)
        writer.name("landkreiskuerzel")
        stringAdapter.toJson(writer, value.countyCode)
        writer.name("landkreisname")
        stringAdapter.toJson(writer, value.countyName)
        writer.name("objektName")
        stringAdapter.toJson(writer, value.objectName)
        writer.name("pandaOrt")
        stringAdapter.toJson(writer, value.pandaPlace)
        writer.name("region")
        stringAdapter.toJson(writer, value.region)
        writer.name("standortFormatiert")
        stringAdapter.toJson(writer, value.locationFormatted)
        writer.name("wahrscheinlichkeit")
        doubleAdapter.toJson(writer, value.probability)
        writer.name("entfernung")
        integerAdapter.toJson(writer, value.distance)
        writer.name("hausnummer")
        stringAdapter.toJson(writer, value.houseNumber)
        writer.name("pLZ")
        stringAdapter.toJson(writer, value.zipCode)
        writer.name("strasse")
        stringAdapter.toJson(writer, value.street)
        writer.name("typ")
        stringAdapter.toJson(writer, value.type)
        writer.name("subtyp")
        stringAdapter.toJson(writer, value.subType)
        writer.name("geocodeStatus")
        stringAdapter.toJson(writer, value.geocodeStatus)
        writer.name("standortTyp")
        stringAdapter.toJson(writer, value.locationType)
        writer.name("ortstyp")
        stringAdapter.toJson(writer, value.locationType2)
        writer.name("locationTypeAsString")
        stringAdapter.toJson(writer, value.locationTypeAsString)
        writer.name("sprache")
        stringAdapter.toJson(writer, value.language)
        writer.name("istGefaehrlich")
        booleanAdapter.toJson(writer, value.dangerous)
        // Each name() call is followed by exactly one value call, and the object is closed after
        // the last of them; dropping a value call would leave the writer holding a name without a
        // value.
        writer.endObject()
    }
}
