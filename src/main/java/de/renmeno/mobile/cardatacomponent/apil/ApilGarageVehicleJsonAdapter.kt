/*
 * Converts garage vehicle records between Moshi's streaming JSON and ApilGarageVehicle, mapping 27
 * JSON names to Kotlin properties. Reading collects each value into a local variable and clears
 * one bit of an Int mask for each name it sees. The mask then decides between calling the primary
 * constructor directly and calling a reflectively looked-up default-argument constructor that
 * fills in the absent properties. Writing emits every name in a fixed order through one shared
 * adapter per value type. The type adapters are fetched once from the Moshi instance when the
 * adapter is created, and the cached constructor is the only state that changes between calls.
 */
package de.renmeno.mobile.cardatacomponent.apil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import de.renmeno.mobile.core.Timestamp
import java.lang.reflect.Constructor

/**
 * JSON adapter for [ApilGarageVehicle].
 */
public class ApilGarageVehicleJsonAdapter(moshi: Moshi) : JsonAdapter<ApilGarageVehicle>() {

    /**
     * JSON names of the object's properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ReferenceId",
        "Zustimmung",
        "FahrzeugFarbe",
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
     * JSON adapters for the vehicle's property types.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "referenceId")
    /**
     * Boxed Boolean, Int and Double classes are requested so that these adapters can carry null.
     * Each adapter is shared by every property of its type, so integerAdapter, though labelled
     * color, also reads Achsenzahl, Typ, EuroNorm and the other integer codes.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "approval")
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "color")
    /**
     * Reads and writes the nested Zulassung object with whatever adapter this Moshi instance
     * resolves for ApilLicensePlate.
     */
    private val licensePlateAdapter: JsonAdapter<ApilLicensePlate?> = moshi.adapter(ApilLicensePlate::class.java, emptySet(), "licensePlate")
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "maxWeight")
    /**
     * Zeitstempel values are handled by whichever adapter the Moshi instance supplies for
     * Timestamp.
     */
    private val instantAdapter: JsonAdapter<Timestamp?> = moshi.adapter(Timestamp::class.java, emptySet(), "lastModified")

    @Volatile
    private var constructorRef: Constructor<ApilGarageVehicle>? = null

    /**
     * Describes this adapter.
     */
    override fun toString(): String {
        // The capacity 39 is the exact length of the result: 21 characters for the prefix, 17 for
        // the class name and 1 for the closing parenthesis.
        return StringBuilder(39)
            .append("GeneratedJsonAdapter(")
            .append("ApilGarageVehicle")
            .append(')')
            .toString()
    }

    /**
     * Converts [JsonReader] JSON into an [ApilGarageVehicle].
     */
    override fun fromJson(reader: JsonReader): ApilGarageVehicle {
        // beginObject throws if the next token is not an object, including a JSON null.
        reader.beginObject()
        // Every property starts as null, so a name absent from the JSON leaves its variable null.
        // It is the mask, not this null, that later tells the constructor whether to use the
        // declared default.
        var referenceId: String? = null
        var approval: Boolean? = null
        var color: Int? = null
        var licensePlate: ApilLicensePlate? = null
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
        var emissionStandard: Int? = null
        var petrolType: Int? = null
        var uri: String? = null
        var lastModified: Timestamp? = null

        // All 32 bits start set, and reading the name at options index n clears bit n (1 shl n).
        // After the loop, each bit still set among the low 27 marks a property that never
        // appeared. Example: an object with only ReferenceId and Laenge clears 0x1 and 0x100,
        // leaving 0xFFFFFEFE.
        var mask = -1
        while (reader.hasNext()) {
            // selectName returns the position of the name in options. The case numbers, the
            // options order and the bit positions must therefore stay in step whenever a property
            // is added or reordered.
            when (reader.selectName(options)) {
                -1 -> {
                    // Names that are not in options, including ones that differ only in letter
                    // case, are dropped together with their whole value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }

                // reference id
                0 -> {
                    // A repeated name overwrites the earlier value, and clearing an already-clear
                    // bit changes nothing. An explicit JSON null also clears the bit, so the
                    // property is passed as null rather than left to its default.
                    referenceId = stringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    approval = booleanAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    color = integerAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    // licensePlateAdapter consumes the whole nested object, so the loop resumes at
                    // the next name of the vehicle.
                    licensePlate = licensePlateAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    imageId = stringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    trailerType = integerAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    registrationDate = stringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    axlesCount = integerAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    lengthInMm = integerAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    widthInMm = integerAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    heightInMm = integerAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    plugType = integerAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    maxWeight = doubleAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }

                13 -> {
                    id = stringAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    hermesRefId = stringAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    // DataSourceRef fills the property named tetKey. JSON names and Kotlin names
                    // differ throughout, so check options rather than the variable names.
                    tetKey = stringAdapter.fromJson(reader)
                    mask = mask and 0x8000.inv()
                }
                16 -> {
                    name = stringAdapter.fromJson(reader)
                    mask = mask and 0x10000.inv()
                }
                17 -> {
                    type = integerAdapter.fromJson(reader)
                    mask = mask and 0x20000.inv()
                }
                18 -> {
                    manufacturer = stringAdapter.fromJson(reader)
                    mask = mask and 0x40000.inv()
                }
                19 -> {
                    series = stringAdapter.fromJson(reader)
                    mask = mask and 0x80000.inv()
                }
                20 -> {
                    model = stringAdapter.fromJson(reader)
                    mask = mask and 0x100000.inv()
                }
                21 -> {
                    body = stringAdapter.fromJson(reader)
                    mask = mask and 0x200000.inv()
                }
                22 -> {
                    consumption = doubleAdapter.fromJson(reader)
                    mask = mask and 0x400000.inv()
                }
                23 -> {
                    emissionStandard = integerAdapter.fromJson(reader)
                    mask = mask and 0x800000.inv()
                }
                24 -> {
                    petrolType = integerAdapter.fromJson(reader)
                    mask = mask and 0x1000000.inv()
                }
                25 -> {
                    uri = stringAdapter.fromJson(reader)
                    mask = mask and 0x2000000.inv()
                }
                26 -> {
                    // Zeitstempel is the last entry, at index 26, so 0x4000000 is the highest bit
                    // ever cleared; bits 27 to 31 are never touched.
                    lastModified = instantAdapter.fromJson(reader)
                    mask = mask and 0x4000000.inv()
                }
            }
        }
        // Consumes the closing brace so that the reader sits after this object, ready for a caller
        // such as a list adapter.
        reader.endObject()
        // 0xf8000000 is a Long literal. toInt() turns it into the Int with only bits 27 to 31 set,
        // which is the mask once all 27 low bits have been cleared, meaning every name appeared at
        // least once.
        if (mask == 0xf8000000.toInt()) {
            // With every property present, the primary constructor is called directly and no
            // reflection is needed.
            return ApilGarageVehicle(
                referenceId = referenceId,
                approval = approval,
                color = color,
                licensePlate = licensePlate,
                imageId = imageId,
                trailerType = trailerType,
                registrationDate = registrationDate,
                axlesCount = axlesCount,
                lengthInMm = lengthInMm,
                widthInMm = widthInMm,
                heightInMm = heightInMm,
                plugType = plugType,
                maxWeight = maxWeight,
                id = id,
                hermesRefId = hermesRefId,
                tetKey = tetKey,
                name = name,
                type = type,
                manufacturer = manufacturer,
                series = series,
                model = model,
                body = body,
                consumption = consumption,
                emissionStandard = emissionStandard,
                petrolType = petrolType,
                uri = uri,
                lastModified = lastModified
            )
        } else {
            // Some name was missing. The constructor generated for Kotlin default arguments takes
            // the 27 values plus the mask and a marker, and supplies each property's declared
            // default wherever its bit is still set. These parameter types must match the primary
            // constructor of ApilGarageVehicle in order and boxing, or getDeclaredConstructor
            // throws NoSuchMethodException.
            val localConstructor: Constructor<ApilGarageVehicle> =
                this.constructorRef
                    ?: ApilGarageVehicle::class.java.getDeclaredConstructor(
                        String::class.java,
                        Boolean::class.javaObjectType,
                        Int::class.javaObjectType,
                        ApilLicensePlate::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType, // heightMm
                        Int::class.javaObjectType, // plugType
                        Double::class.javaObjectType, // max weight
                        String::class.java, // id
                        String::class.java, // hermesRefId
                        String::class.java, // tet key
                        String::class.java, // name
                        Int::class.javaObjectType, // type
                        String::class.java, // brand
                        String::class.java, // baureihe
                        String::class.java, // model
                        String::class.java, // body
                        Double::class.javaObjectType, // consumption
                        Int::class.javaObjectType, // euroNorm
                        Int::class.javaObjectType, // petrolType
                        String::class.java, // uri
                        Timestamp::class.java, // lastModified
                        Int::class.javaPrimitiveType, // Int for default args and marker
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                                .also {
                        // The constructor is stored only after a successful lookup, so later
                        // objects with missing names skip the reflective search.
                        this.constructorRef = it
                    }
            // The mask is passed as it is, with bits 27 to 31 still set; only the low 27 bits
            // correspond to parameters. The trailing null fills the marker parameter. Reflection
            // wraps any exception thrown by the constructor in InvocationTargetException.
            return localConstructor.newInstance(
                referenceId,
                approval,
                color,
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
                emissionStandard,
                petrolType,
                uri,
                lastModified,
                mask,
                null
            )
        }
    }

    /**
     * Converts an [ApilGarageVehicle] into JSON.
     */
    override fun toJson(writer: JsonWriter, vehicle: ApilGarageVehicle?) {
        // A null vehicle is refused. Callers that need null must wrap this adapter with
        // nullSafe(), which writes JSON null before this method is reached.
        if (vehicle == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All 27 names are written in the same order as options, whatever the property values are.
        // A null property is handed to its type adapter unchanged.
        writer.beginObject()
        writer.name("ReferenceId")
        stringAdapter.toJson(writer, vehicle.referenceId)
        writer.name("Zustimmung")
        booleanAdapter.toJson(writer, vehicle.approval)
        writer.name("FahrzeugFarbe")
        integerAdapter.toJson(writer, vehicle.color)

        writer.name("Zulassung")
        licensePlateAdapter.toJson(writer, vehicle.licensePlate)
        writer.name("FileId")
        stringAdapter.toJson(writer, vehicle.imageId)
        writer.name("AnhaengerTyp")
        integerAdapter.toJson(writer, vehicle.trailerType)

        writer.name("Erstzulassung")
        stringAdapter.toJson(writer, vehicle.registrationDate)
        writer.name("Achsenzahl")
        integerAdapter.toJson(writer, vehicle.axlesCount)
        writer.name("Laenge")
        integerAdapter.toJson(writer, vehicle.lengthInMm)
        writer.name("Breite")
        integerAdapter.toJson(writer, vehicle.widthInMm)
        writer.name("Hoehe")
        integerAdapter.toJson(writer, vehicle.heightInMm)
        writer.name("Steckertyp")
        integerAdapter.toJson(writer, vehicle.plugType)
        writer.name("GewichtMax")
        doubleAdapter.toJson(writer, vehicle.maxWeight)

        writer.name("Id")
        stringAdapter.toJson(writer, vehicle.id)
        writer.name("hermesRefId")
        stringAdapter.toJson(writer, vehicle.hermesRefId)
        writer.name("DataSourceRef")
        // tetKey is written under DataSourceRef, the same name that fromJson reads it from, so a
        // round trip keeps it.
        stringAdapter.toJson(writer, vehicle.tetKey)
        writer.name("Name")
        stringAdapter.toJson(writer, vehicle.name)
        writer.name("Typ")
        integerAdapter.toJson(writer, vehicle.type)
        writer.name("Marke")
        stringAdapter.toJson(writer, vehicle.manufacturer)
        writer.name("Baureihe")
        stringAdapter.toJson(writer, vehicle.series)
        writer.name("Modell")
        stringAdapter.toJson(writer, vehicle.model)
        writer.name("Karosserie")
        stringAdapter.toJson(writer, vehicle.body)
        writer.name("Verbrauch")
        doubleAdapter.toJson(writer, vehicle.consumption)
        writer.name("EuroNorm")
        integerAdapter.toJson(writer, vehicle.emissionStandard)
        writer.name("Kraftstoff")
        integerAdapter.toJson(writer, vehicle.petrolType)
        writer.name("Href")
        stringAdapter.toJson(writer, vehicle.uri)
        writer.name("Zeitstempel")
        instantAdapter.toJson(writer, vehicle.lastModified)
        writer.endObject()
    }
}
