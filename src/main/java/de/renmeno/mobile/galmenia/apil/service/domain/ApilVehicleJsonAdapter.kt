/*
 * Reads and writes ApilVehicle as a JSON object whose ten keys map one-to-one to its properties,
 * using one String adapter and one Int adapter for all of them. Reading records in a bit mask
 * which keys appeared. When some are absent, it builds the object through the Kotlin defaults
 * constructor, which it looks up by reflection on first need and caches in a field shared across
 * calls. Writing emits all ten keys in a fixed order, nulls included.
 */
package de.renmeno.mobile.galmenia.apil.service.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApilVehicleJsonAdapter(moshi: Moshi) : JsonAdapter<ApilVehicle>() {

    /**
     * The position in this list is both the case number in fromJson and the mask bit that key
     * clears: key i clears bit i. Reordering the list breaks both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "Marke", "Baureihe", "Modell", "Art", "Kennzeichen", "Farbe", "Erstzulassung", "Getriebe", "Kraftstoff", "TetKey"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "brand")

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null reads as a null Int
     * instead of failing.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "color")

    /**
     * Volatile, so a constructor cached by one thread is visible to others. It stays null until
     * the first read that lacks some keys.
     */
    @Volatile
    private var constructor: Constructor<ApilVehicle>? = null

    override fun fromJson(reader: JsonReader): ApilVehicle {
        var brand: String? = null
        var series: String? = null
        var model: String? = null
        var type: String? = null
        var licencePlate: String? = null
        var color: Int? = null
        var firstRegisteredOn: String? = null
        var transmission: Int? = null
        var fuel: Int? = null
        var tetKey: String? = null

        reader.beginObject()
        // Starts with all 32 bits set. A low bit still set at the end tells the defaults
        // constructor to use the declared default for that parameter.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    brand = stringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // counts as present. Both an explicit null and an absent key still end as
                    // null, because every default is null.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    series = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    model = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    type = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    licencePlate = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    color = integerAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    firstRegisteredOn = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    transmission = integerAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    fuel = integerAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    tetKey = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All ten properties present: use the primary constructor, otherwise the defaults constructor
        return if (mask == 0xfffffc00.toInt())
            ApilVehicle(brand, series, model, type, licencePlate, color, firstRegisteredOn,
                transmission, fuel, tetKey)
        else
            constructor?.newInstance(brand, series, model, type, licencePlate, color, firstRegisteredOn,
                transmission, fuel, tetKey, mask, null) ?:
            ApilVehicle::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
                    String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructor = it }
                    .newInstance(brand, series, model, type, licencePlate, color, firstRegisteredOn,
                        transmission, fuel, tetKey, mask, null)
    }

    override fun toJson(writer: JsonWriter, vehicle: ApilVehicle?) {
        if (vehicle == null) {
            // A null vehicle is rejected here instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("Marke")
        stringAdapter.toJson(writer, vehicle.brand)
        writer.name("Baureihe")
        stringAdapter.toJson(writer, vehicle.series)
        writer.name("Modell")
        stringAdapter.toJson(writer, vehicle.model)
        writer.name("Art")
        stringAdapter.toJson(writer, vehicle.type)
        writer.name("Kennzeichen")
        stringAdapter.toJson(writer, vehicle.licensePlate)
        writer.name("Farbe")
        integerAdapter.toJson(writer, vehicle.color)
        writer.name("Erstzulassung")
        stringAdapter.toJson(writer, vehicle.firstRegistered)
        writer.name("Getriebe")
        integerAdapter.toJson(writer, vehicle.transmission)
        writer.name("Kraftstoff")
        integerAdapter.toJson(writer, vehicle.fuel)
        writer.name("TetKey")
        stringAdapter.toJson(writer, vehicle.tetKey)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 33 equals the result length: 21 prefix characters, 11 for the type name and
        // one for the parenthesis.
        return StringBuilder(33).append("GeneratedJsonAdapter(").append("ApilVehicle").append(')').toString()
    }
}
