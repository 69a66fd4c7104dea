/*
 * Converts GarageVehicle objects to and from JSON objects with Moshi, using one delegate adapter
 * per property type. fromJson walks the object's keys through the options table, stores each value
 * in a local and clears that key's bit in mask0. The mask then picks the constructor. When all 26
 * keys appeared, it uses the plain constructor. Otherwise it uses Kotlin's synthetic defaults
 * constructor, which it finds by reflection once and caches. toJson writes the same 26 keys in the
 * same order, and the key DataSourceRef maps to the tetKey property in both directions.
 */
package de.renmeno.mobile.cardatacomponent.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import de.renmeno.mobile.cardatacomponent.apim.AxlesType
import de.renmeno.mobile.cardatacomponent.apim.GarageVehicleType
import de.renmeno.mobile.cardatacomponent.apim.PetrolType
import de.renmeno.mobile.cardatacomponent.apim.PlugType
import de.renmeno.mobile.cardatacomponent.apim.TrailerType
import de.renmeno.mobile.cardatacomponent.business.EmissionStandard
import de.renmeno.mobile.cardatacomponent.business.VehicleColor
import app.data.parcel.InstantCet
import java.io.IOException
import java.lang.reflect.Constructor

/**
 * Built from a Moshi instance, so every nested type is resolved through that instance's registered
 * adapters; all delegate adapters are fetched once here and reused by every call.
 */
class GarageVehicleJsonAdapter(moshi: Moshi) : JsonAdapter<GarageVehicle>() {
    /**
     * selectName returns the position of a key in this list, and the when branches in fromJson
     * depend on that position, so entries must stay in this order and in step with the branches.
     * Any other key yields -1. Matching is exact, so DataSourceRef with a capital D is the only
     * spelling read into tetKey.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("referenceId",
        "color", "licensePlate", "imageId", "trailerType", "registrationDate",
        "axlesCount", "lengthInMm", "widthInMm", "heightInMm", "plugType", "maxWeight", "id",
        "hermesRefId", "DataSourceRef", "name", "type", "brand", "series", "model", "body",
        "consumption", "emissionStandard", "petrolType", "uri", "lastModified")
    /**
     * Shared by all twelve String properties, for both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "referenceId")
    private val colorAdapter: JsonAdapter<VehicleColor?> = moshi.adapter(VehicleColor::class.java,
        emptySet(), "color")
    private val licensePlateAdapter: JsonAdapter<LicensePlate?> =
        moshi.adapter(LicensePlate::class.java, emptySet(), "licensePlate")
    private val trailerTypeAdapter: JsonAdapter<TrailerType?> =
        moshi.adapter(TrailerType::class.java, emptySet(), "trailerType")
    private val axlesCountAdapter: JsonAdapter<AxlesType?> = moshi.adapter(AxlesType::class.java,
        emptySet(), "axlesCount")
    /**
     * javaObjectType asks for the boxed Integer so the properties can hold null; the same adapter
     * serves lengthInMm, widthInMm and heightInMm.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "lengthInMm")
    private val plugTypeAdapter: JsonAdapter<PlugType?> = moshi.adapter(PlugType::class.java,
        emptySet(), "plugType")
    /**
     * Boxed Double adapter shared by maxWeight and consumption.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "maxWeight")
    private val garageVehicleTypeAdapter: JsonAdapter<GarageVehicleType?> =
        moshi.adapter(GarageVehicleType::class.java, emptySet(), "type")
    private val emissionStandardAdapter: JsonAdapter<EmissionStandard?> =
        moshi.adapter(EmissionStandard::class.java, emptySet(), "emissionStandard")
    private val petrolTypeAdapter: JsonAdapter<PetrolType?> = moshi.adapter(PetrolType::class.java,
        emptySet(), "petrolType")
    private val lastModifiedAdapter: JsonAdapter<InstantCet?> =
        moshi.adapter(InstantCet::class.java, emptySet(), "lastModified")

    /**
     * Holds the defaults constructor once found. Volatile makes a stored reference visible to
     * other threads. Concurrent first calls may each look it up and store it, and later calls
     * reuse whichever was stored.
     */
    @Volatile
    private var constructorCache: Constructor<GarageVehicle>? = null
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): GarageVehicle? {
        var color: VehicleColor? = null
        var licensePlate: LicensePlate? = null
        var trailerType: TrailerType? = null
        var axlesCount: AxlesType? = null
        var plugType: PlugType? = null
        var dataSourceRef: String? = null
        var type: GarageVehicleType? = null
        var emissionStandard: EmissionStandard? = null
        var petrolType: PetrolType? = null
        var lastModified: InstantCet? = null
        reader.beginObject()
        // Starts with all 32 bits set. Each key read clears its own bit, from 0x1 for index 0 up
        // to 0x2000000 for index 25, so the low bits still set afterwards name the properties
        // missing from the JSON. A JSON null still clears the bit, so that property gets null
        // rather than its default. A repeated key only overwrites its local.
        var mask0 = -1
        var referenceId: String? = null
        var imageId: String? = null
        var registrationDate: String? = null
        var lengthInMm: Int? = null
        var widthInMm: Int? = null
        var heightInMm: Int? = null
        var maxWeight: Double? = null
        var id: String? = null
        var hermesRefId: String? = null
        var vehicleName: String? = null
        var brand: String? = null
        var series: String? = null
        var model: String? = null
        var body: String? = null
        var consumption: Double? = null
        var uri: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested objects or
                    // arrays included, so extra fields never fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    referenceId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000001.inv()
                }
                1 -> {
                    color = colorAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000002.inv()
                }
                2 -> {
                    licensePlate = licensePlateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000004.inv()
                }
                3 -> {
                    imageId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000008.inv()
                }
                4 -> {
                    trailerType = trailerTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000010.inv()
                }
                5 -> {
                    registrationDate = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000020.inv()
                }
                6 -> {
                    axlesCount = axlesCountAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000040.inv()
                }
                7 -> {
                    lengthInMm = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000080.inv()
                }
                8 -> {
                    widthInMm = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000100.inv()
                }
                9 -> {
                    heightInMm = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000200.inv()
                }
                10 -> {
                    plugType = plugTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000400.inv()
                }
                11 -> {
                    maxWeight = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000800.inv()
                }
                12 -> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0001000.inv()
                }
                13 -> {
                    hermesRefId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0002000.inv()
                }
                14 -> {
                    // The DataSourceRef key fills the local that is later passed as tetKey.
                    dataSourceRef = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0004000.inv()
                }
                15 -> {
                    // Kept in vehicleName and passed to the name parameter.
                    vehicleName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0008000.inv()
                }
                16 -> {
                    type = garageVehicleTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0010000.inv()
                }
                17 -> {
                    brand = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0020000.inv()
                }
                18 -> {
                    series = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0040000.inv()
                }
                19 -> {
                    model = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0080000.inv()
                }
                20 -> {
                    body = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0100000.inv()
                }
                21 -> {
                    consumption = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0200000.inv()
                }
                22 -> {
                    emissionStandard = emissionStandardAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0400000.inv()
                }
                23 -> {
                    petrolType = petrolTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0800000.inv()
                }
                24 -> {
                    uri = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000000.inv()
                }
                25 -> {
                    lastModified = lastModifiedAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000000.inv()
                }
            }
        }
        reader.endObject()
        // All 26 field bits cleared: every property was present in the JSON
        return if (mask0 == 0xfc000000.toInt()) {
            // No defaults are needed here, so the public constructor gets every value directly,
            // without reflection.
            GarageVehicle(
                referenceId = referenceId,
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
                tetKey = dataSourceRef,
                name = vehicleName,
                type = type,
                brand = brand,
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
            // Kotlin's synthetic constructor takes the 26 values, then an Int whose set bits mark
            // parameters that should take their declared defaults, then a marker. Example: JSON
            // with only referenceId and color leaves mask0 = 0xFFFFFFFC. Bits 2 through 25 then
            // request defaults for the other 24 properties, while referenceId and color keep their
            // parsed values.
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorCache
            if (localConstructor == null) {
                // Parameter types must match GarageVehicle's properties exactly and in declaration
                // order, with boxed Integer and Double for the nullable numbers, followed by the
                // primitive int mask and the marker class. Adding, removing or reordering a
                // property means updating this list, the newInstance arguments and the options
                // table together.
                localConstructor = GarageVehicle::class.java.getDeclaredConstructor(String::class.java,
                    VehicleColor::class.java, LicensePlate::class.java, String::class.java,
                    TrailerType::class.java, String::class.java, AxlesType::class.java,
                    Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaObjectType, PlugType::class.java,
                    Double::class.javaObjectType, String::class.java, String::class.java,
                    String::class.java, String::class.java, GarageVehicleType::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Double::class.javaObjectType, EmissionStandard::class.java,
                    PetrolType::class.java, String::class.java, InstantCet::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorCache = localConstructor
            }
            // Arguments follow the same order as the types above. For parameters whose mask bit is
            // set, the passed value is replaced by the default, and the trailing null fills the
            // marker slot.
            localConstructor!!.newInstance(
                referenceId,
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
                dataSourceRef,
                vehicleName,
                type,
                brand,
                series,
                model,
                body,
                consumption,
                emissionStandard,
                petrolType,
                uri,
                lastModified,
                mask0,
                null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter,
                        value_: GarageVehicle?) {
        // A null value is an error here rather than a JSON null, so writes of nullable values need
        // a null-safe wrapping adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all 26 keys in options order, each through the same adapter fromJson uses for it.
        // Whenever the writer emits every key, the output read back clears all 26 bits and takes
        // the plain-constructor path.
        writer.beginObject()
        writer.name("referenceId")
        stringAdapter.toJson(writer, value_.referenceId)
        writer.name("color")
        colorAdapter.toJson(writer, value_.color)
        writer.name("licensePlate")
        licensePlateAdapter.toJson(writer, value_.licensePlate)
        writer.name("imageId")
        stringAdapter.toJson(writer, value_.imageId)
        writer.name("trailerType")
        trailerTypeAdapter.toJson(writer, value_.trailerType)
        writer.name("registrationDate")
        stringAdapter.toJson(writer, value_.registrationDate)
        writer.name("axlesCount")
        axlesCountAdapter.toJson(writer, value_.axlesCount)
        writer.name("lengthInMm")
        integerAdapter.toJson(writer, value_.lengthInMm)
        writer.name("widthInMm")
        integerAdapter.toJson(writer, value_.widthInMm)
        writer.name("heightInMm")
        integerAdapter.toJson(writer, value_.heightInMm)
        writer.name("plugType")
        plugTypeAdapter.toJson(writer, value_.plugType)
        writer.name("maxWeight")
        doubleAdapter.toJson(writer, value_.maxWeight)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("hermesRefId")
        stringAdapter.toJson(writer, value_.hermesRefId)
        // The tetKey property is written under DataSourceRef, the key fromJson reads it back from.
        writer.name("DataSourceRef")
        stringAdapter.toJson(writer, value_.tetKey)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("type")
        garageVehicleTypeAdapter.toJson(writer, value_.type)
        writer.name("brand")
        stringAdapter.toJson(writer, value_.brand)
        writer.name("series")
        stringAdapter.toJson(writer, value_.series)
        writer.name("model")
        stringAdapter.toJson(writer, value_.model)
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.name("consumption")
        doubleAdapter.toJson(writer, value_.consumption)
        writer.name("emissionStandard")
        emissionStandardAdapter.toJson(writer, value_.emissionStandard)
        writer.name("petrolType")
        petrolTypeAdapter.toJson(writer, value_.petrolType)
        writer.name("uri")
        stringAdapter.toJson(writer, value_.uri)
        writer.name("lastModified")
        lastModifiedAdapter.toJson(writer, value_.lastModified)
        writer.endObject()
    }

    /**
     * Produces GeneratedJsonAdapter(GarageVehicle); 35 is only the builder's starting capacity.
     */
    override fun toString(): String {
        return StringBuilder(35).run {
            append("GeneratedJsonAdapter(")
            append("GarageVehicle")
            append(')')
            toString()
        }
    }
}
