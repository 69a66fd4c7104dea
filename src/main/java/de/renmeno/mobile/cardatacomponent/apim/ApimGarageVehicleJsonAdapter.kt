/*
 * Converts ApimGarageVehicle to and from a JSON object with mostly German keys, and one shared
 * Moshi adapter per value type reads and writes the fields. fromJson walks the object once. For
 * each known key it stores the value in a local and clears that key's bit in a mask. It then
 * builds the vehicle through the plain constructor when all 29 keys appeared. Otherwise it uses
 * Kotlin's synthetic defaults constructor, looked up once by reflection and cached, so absent keys
 * take the class's default values. toJson writes the same 29 keys in a fixed order and throws on a
 * null vehicle.
 */
package de.renmeno.mobile.cardatacomponent.apim

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.data.parcel.InstantCet

class ApimGarageVehicleJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApimGarageVehicle>() {
    /**
     * The order of these keys matters: selectName returns a key's index in this list, and that
     * index picks the when branch and the mask bit (index n clears bit 1 shl n). Inserting or
     * moving a key means renumbering both. "Zulassung[Kreis]" is one literal key, not a nested
     * path, and feeds foreignLicenseplate, while "Zulassung" holds the nested plate object.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ReferenceId",
        "Zustimmung",
        "FahrzeugFarbe",
        "IstNichtDeutschesKennzeichen",
        "Zulassung[Kreis]",
        "Zulassung",
        "FileId",
        "AnhaengerTyp",
        "Erstzulassung",
        "Achsenzahl",
        "Laenge",
        "Breite",
        "Hoehe",
        "Steckertyp",
        "GewichtMax",
        "Id",
        "hermesRefId",
        "DataSourceRef",
        "Name",
        "Typ",
        "Marke",
        "Baureihe",
        "Modell",
        "Karosserie",
        "Verbrauch",
        "EuroNorm",
        "Kraftstoff",
        "Href",
        "Zeitstempel"
    )
    /**
     * The string after emptySet() is only a name Moshi may use in error messages, here and for the
     * adapters below. This one adapter serves every String field, not just referenceId.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "referenceId"
    )
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "approval"
    )
    /**
     * Shared by every Int field, including coded ones such as type, plugType, trailerType and
     * petrolType, which stay raw numbers here rather than enum constants.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "color"
    )
    private val licensePlateAdapter: JsonAdapter<ApimLicensePlate?> = moshi.adapter(
        ApimLicensePlate::class.java,
        emptySet(), "licensePlate"
    )
    /**
     * Used for both maxWeight and consumption.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(), "maxWeight"
    )
    /**
     * How the timestamp text is parsed is left to whatever InstantCet adapter this Moshi instance
     * supplies.
     */
    private val lastModifiedAdapter: JsonAdapter<InstantCet?> = moshi.adapter(
        InstantCet::class.java,
        emptySet(), "lastModified"
    )

    @Volatile
    private var constructorCache: Constructor<ApimGarageVehicle>? = null
    override fun fromJson(reader: JsonReader): ApimGarageVehicle {
        // Mask of keys not yet seen: -1 sets all 32 bits, and each of the 29 known keys clears its
        // own bit when read, so bits 29 to 31 always stay set.
        var i = -1
        var referenceId: String? = null
        var approval: Boolean? = null
        var color: Int? = null
        var usingForeignLicensePlate: Boolean? = null
        var foreignLicenseplate: String? = null
        var licensePlate: ApimLicensePlate? = null
        var imageId: String? = null
        var trailerType: Int? = null
        var registrationDate: String? = null
        var axlesCount: Int? = null
        var lengthInMm: Int? = null
        var widthInMm: Int? = null
        var heightInMm: Int? = null
        var plugType: Int? = null
        var maxWeight: Double? = null
        var id: String? = null
        var hermesRefId: String? = null
        var tetKey: String? = null
        var name: String? = null
        var type: Int? = null
        var manufacturer: String? = null
        var series: String? = null
        var model: String? = null
        var body: String? = null
        var consumption: Double? = null
        var euroNorm: Int? = null
        var petrolType: Int? = null
        var uri: String? = null
        var lastModified: InstantCet? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, so extra fields from the
                    // server neither fail the parse nor change the mask.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present clears its bit even when its value is JSON null, so an
                    // explicit null reaches the constructor as null instead of being replaced by a
                    // default. A repeated key simply overwrites the earlier value.
                    referenceId = stringAdapter.fromJson(reader)
                    i = i and 0x00000001.inv()
                }
                1 -> {
                    approval = booleanAdapter.fromJson(reader)
                    i = i and 0x00000002.inv()
                }
                2 -> {
                    color = intAdapter.fromJson(reader)
                    i = i and 0x00000004.inv()
                }
                3 -> {
                    usingForeignLicensePlate = booleanAdapter.fromJson(reader)
                    i = i and 0x00000008.inv()
                }
                4 -> {
                    foreignLicenseplate = stringAdapter.fromJson(reader)
                    i = i and 0x00000010.inv()
                }
                5 -> {
                    licensePlate = licensePlateAdapter.fromJson(reader)
                    i = i and 0x00000020.inv()
                }
                6 -> {
                    imageId = stringAdapter.fromJson(reader)
                    i = i and 0x00000040.inv()
                }
                7 -> {
                    trailerType = intAdapter.fromJson(reader)
                    i = i and 0x00000080.inv()
                }
                8 -> {
                    registrationDate = stringAdapter.fromJson(reader)
                    i = i and 0x00000100.inv()
                }
                9 -> {
                    axlesCount = intAdapter.fromJson(reader)
                    i = i and 0x00000200.inv()
                }
                10 -> {
                    lengthInMm = intAdapter.fromJson(reader)
                    i = i and 0x00000400.inv()
                }
                11 -> {
                    widthInMm = intAdapter.fromJson(reader)
                    i = i and 0x00000800.inv()
                }
                12 -> {
                    heightInMm = intAdapter.fromJson(reader)
                    i = i and 0x00001000.inv()
                }
                13 -> {
                    plugType = intAdapter.fromJson(reader)
                    i = i and 0x00002000.inv()
                }
                14 -> {
                    maxWeight = doubleAdapter.fromJson(reader)
                    i = i and 0x00004000.inv()
                }
                15 -> {
                    id = stringAdapter.fromJson(reader)
                    i = i and 0x00008000.inv()
                }
                16 -> {
                    hermesRefId = stringAdapter.fromJson(reader)
                    i = i and 0x00010000.inv()
                }
                17 -> {
                    // The "DataSourceRef" key fills tetKey.
                    tetKey = stringAdapter.fromJson(reader)
                    i = i and 0x00020000.inv()
                }
                18 -> {
                    name = stringAdapter.fromJson(reader)
                    i = i and 0x00040000.inv()
                }
                19 -> {
                    type = intAdapter.fromJson(reader)
                    i = i and 0x00080000.inv()
                }
                20 -> {
                    manufacturer = stringAdapter.fromJson(reader)
                    i = i and 0x00100000.inv()
                }
                21 -> {
                    series = stringAdapter.fromJson(reader)
                    i = i and 0x00200000.inv()
                }
                22 -> {
                    model = stringAdapter.fromJson(reader)
                    i = i and 0x00400000.inv()
                }
                23 -> {
                    body = stringAdapter.fromJson(reader)
                    i = i and 0x00800000.inv()
                }
                24 -> {
                    consumption = doubleAdapter.fromJson(reader)
                    i = i and 0x01000000.inv()
                }
                25 -> {
                    euroNorm = intAdapter.fromJson(reader)
                    i = i and 0x02000000.inv()
                }
                26 -> {
                    petrolType = intAdapter.fromJson(reader)
                    i = i and 0x04000000.inv()
                }
                27 -> {
                    uri = stringAdapter.fromJson(reader)
                    i = i and 0x08000000.inv()
                }
                28 -> {
                    lastModified = lastModifiedAdapter.fromJson(reader)
                    // Index 28, the last key, clears bit 0x10000000, the highest of the 29 bits in
                    // use.
                    i = i and 0x10000000.inv()
                }
            }
        }
        reader.endObject()
        // 0xE0000000 is the mask with only bits 29 to 31 left, which means every one of the 29
        // keys appeared. If, say, only "Zeitstempel" is missing, bit 28 stays set, i is
        // 0xF0000000, and the else branch runs.
        if (i == 0xE0000000.toInt()) {
            // All parameters present in the constructor.
            @Suppress("UNCHECKED_CAST")
            return ApimGarageVehicle(
                referenceId,
                approval,
                color,
                usingForeignLicensePlate,
                foreignLicenseplate,
                licensePlate,
                imageId,
                trailerType,
                registrationDate,
                axlesCount,
                lengthInMm,
                widthInMm,
                heightInMm,
                plugType,
                maxWeight,
                id,
                hermesRefId,
                tetKey,
                name,
                type,
                manufacturer,
                series,
                model,
                body,
                consumption,
                euroNorm,
                petrolType,
                uri,
                lastModified
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            var constructor = constructorCache
            if (constructor == null) {
                // The first 29 parameter types must match the class's primary constructor in
                // order, with Kotlin's nullable Int, Boolean and Double seen as java.lang boxes.
                // They are followed by the int mask and the DefaultConstructorMarker class. A
                // mismatch makes getDeclaredConstructor throw NoSuchMethodException the first time
                // a key is missing.
                constructor = ApimGarageVehicle::class.java.getDeclaredConstructor(
                    String::class.java, java.lang.Boolean::class.java, java.lang.Integer::class.java,
                    java.lang.Boolean::class.java, String::class.java,
                    ApimLicensePlate::class.java,
                    String::class.java, java.lang.Integer::class.java, String::class.java,
                    java.lang.Integer::class.java, java.lang.Integer::class.java,
                    java.lang.Integer::class.java,
                    java.lang.Integer::class.java, java.lang.Integer::class.java,
                    java.lang.Double::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    java.lang.Integer::class.java, String::class.java, String::class.java,
                    String::class.java,
                    String::class.java, java.lang.Double::class.java, java.lang.Integer::class.java,
                    java.lang.Integer::class.java, String::class.java,
                    InstantCet::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorCache = constructor
            }
            // A set bit n in i tells the synthetic constructor to replace argument n with that
            // property's default, whatever value is passed in that slot. The trailing null fills
            // the marker parameter.
            return constructor.newInstance(
                referenceId, approval, color, usingForeignLicensePlate, foreignLicenseplate,
                licensePlate, imageId, trailerType, registrationDate, axlesCount, lengthInMm,
                widthInMm, heightInMm, plugType, maxWeight, id, hermesRefId, tetKey, name, type,
                manufacturer, series, model, body, consumption, euroNorm, petrolType, uri,
                lastModified, i, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApimGarageVehicle?) {
        // A null vehicle is refused instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same order fromJson indexes them. name is called for every key even
        // when the property is null, so the writer's own null handling decides what a null
        // produces.
        writer.beginObject()
        writer.name("ReferenceId")
        stringAdapter.toJson(writer, value_.referenceId)
        writer.name("Zustimmung")
        booleanAdapter.toJson(writer, value_.approval)
        writer.name("FahrzeugFarbe")
        intAdapter.toJson(writer, value_.color)
        writer.name("IstNichtDeutschesKennzeichen")
        booleanAdapter.toJson(writer, value_.usingForeignLicensePlate)
        writer.name("Zulassung[Kreis]")
        stringAdapter.toJson(writer, value_.foreignLicenseplate)
        writer.name("Zulassung")
        licensePlateAdapter.toJson(writer, value_.licensePlate)
        writer.name("FileId")
        stringAdapter.toJson(writer, value_.imageId)
        writer.name("AnhaengerTyp")
        intAdapter.toJson(writer, value_.trailerType)
        writer.name("Erstzulassung")
        stringAdapter.toJson(writer, value_.registrationDate)
        writer.name("Achsenzahl")
        intAdapter.toJson(writer, value_.axlesCount)
        writer.name("Laenge")
        intAdapter.toJson(writer, value_.lengthInMm)
        writer.name("Breite")
        intAdapter.toJson(writer, value_.widthInMm)
        writer.name("Hoehe")
        intAdapter.toJson(writer, value_.heightInMm)
        writer.name("Steckertyp")
        intAdapter.toJson(writer, value_.plugType)
        writer.name("GewichtMax")
        doubleAdapter.toJson(writer, value_.maxWeight)
        writer.name("Id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("hermesRefId")
        stringAdapter.toJson(writer, value_.hermesRefId)
        writer.name("DataSourceRef")
        // tetKey is written under "DataSourceRef", the same key fromJson reads it from.
        stringAdapter.toJson(writer, value_.tetKey)
        writer.name("Name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("Typ")
        intAdapter.toJson(writer, value_.type)
        writer.name("Marke")
        stringAdapter.toJson(writer, value_.manufacturer)
        writer.name("Baureihe")
        stringAdapter.toJson(writer, value_.series)
        writer.name("Modell")
        stringAdapter.toJson(writer, value_.model)
        writer.name("Karosserie")
        stringAdapter.toJson(writer, value_.body)
        writer.name("Verbrauch")
        doubleAdapter.toJson(writer, value_.consumption)
        writer.name("EuroNorm")
        intAdapter.toJson(writer, value_.emissionStandard)
        writer.name("Kraftstoff")
        intAdapter.toJson(writer, value_.petrolType)
        writer.name("Href")
        stringAdapter.toJson(writer, value_.uri)
        writer.name("Zeitstempel")
        lastModifiedAdapter.toJson(writer, value_.lastModified)
        writer.endObject()
    }

    override fun toString(): String {
        // Gives only a readable label for logs and error messages.
        return "GeneratedJsonAdapter(" + "ApimGarageVehicle" + ")"
    }
}
