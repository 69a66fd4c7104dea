/*
 * Converts JSON objects with German keys to and from LegacyVehicle with Moshi. fromJson reads each
 * of the ten known keys into a local variable and clears one bit of a mask for each key it sees.
 * When all ten were present it calls the primary constructor; otherwise it uses a reflective
 * constructor that lets LegacyVehicle's defaults fill the absent ones. toJson writes all ten keys
 * back in the same fixed order. The key order in options, the when branch numbers and the mask
 * bits must stay aligned, so a new field means changing all three.
 */
package de.renmeno.mobile.cardatacomponent.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LegacyVehicleJsonAdapter(moshi: Moshi) : JsonAdapter<LegacyVehicle>() {
    /**
     * Indexes here are what selectName returns: index 0 ("Marke") maps to branch 0 and bit 0x01,
     * and so on up to index 9 ("TetKey") and bit 0x200.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Marke", "Baureihe", "Modell", "Art",
        "Kennzeichen", "Farbe", "Erstzulassung",
        "Getriebe", "Kraftstoff", "TetKey",
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "brand")
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet<Annotation>(), "color")

    /**
     * Filled lazily on the first read that lacks a key. Concurrent first reads may each look it
     * up, and any of those results can be used.
     */
    @Volatile
    private var constructorCache: Constructor<LegacyVehicle>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LegacyVehicle)"

    override fun fromJson(reader: JsonReader): LegacyVehicle {
        var brand: String? = null
        var series: String? = null
        var model: String? = null
        var type: String? = null
        var licensePlate: String? = null
        var color: Int? = null
        var firstRegistered: String? = null
        var transmission: Int? = null
        var fuel: Int? = null
        var tetKey: String? = null
        // All bits start set, so a set bit among the low ten means that key never appeared.
        var mask = -1
        reader.beginObject()
        // selectName returns -1 for a key outside options, and that key is skipped with its value;
        // a repeated key overwrites the earlier value.
        while (reader.hasNext()) when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }

            0 -> {
                brand = stringAdapter.fromJson(reader)
                mask = mask and 0x01.inv()
            }

            1 -> {
                series = stringAdapter.fromJson(reader)
                mask = mask and 0x02.inv()
            }

            2 -> {
                model = stringAdapter.fromJson(reader)
                mask = mask and 0x04.inv()
            }

            3 -> {
                type = stringAdapter.fromJson(reader)
                mask = mask and 0x08.inv()
            }

            4 -> {
                licensePlate = stringAdapter.fromJson(reader)
                mask = mask and 0x10.inv()
            }

            5 -> {
                color = integerAdapter.fromJson(reader)
                mask = mask and 0x20.inv()
            }

            6 -> {
                firstRegistered = stringAdapter.fromJson(reader)
                mask = mask and 0x40.inv()
            }

            7 -> {
                transmission = integerAdapter.fromJson(reader)
                mask = mask and 0x80.inv()
            }

            8 -> {
                fuel = integerAdapter.fromJson(reader)
                mask = mask and 0x100.inv()
            }

            9 -> {
                tetKey = stringAdapter.fromJson(reader)
                mask = mask and 0x200.inv()
            }

            else -> {}
        }

        reader.endObject()
        // After all ten keys, mask is -1 with bits 0x001 to 0x200 cleared, which is 0xFFFFFC00. If
        // only "Farbe" is absent, mask is 0xFFFFFC20 and the reflective path is taken.
        if (mask == 0xfffffc00.toInt()) return LegacyVehicle(
            brand,
            series,
            model,
            type,
            licensePlate,
            color,
            firstRegistered,
            transmission,
            fuel,
            tetKey,
        )
        var constructor = constructorCache
        if (constructor == null) {
            // Kotlin's synthetic defaults constructor takes the ten fields, then an int bitmask
            // and a marker. A set bit makes it use the declared default for that parameter instead
            // of the null passed in.
            constructor = LegacyVehicle::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorCache = it
            }
        }
        return constructor.newInstance(
            brand,
            series,
            model,
            type,
            licensePlate,
            color,
            firstRegistered,
            transmission,
            fuel,
            tetKey,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: LegacyVehicle?) {
        // Nulls are rejected here rather than written; callers that need them wrap the adapter
        // with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("Marke")
        stringAdapter.toJson(writer, value.brand)
        writer.name("Baureihe")
        stringAdapter.toJson(writer, value.series)
        writer.name("Modell")
        stringAdapter.toJson(writer, value.model)
        writer.name("Art")
        stringAdapter.toJson(writer, value.type)
        writer.name("Kennzeichen")
        stringAdapter.toJson(writer, value.licensePlate)
        writer.name("Farbe")
        integerAdapter.toJson(writer, value.color)
        writer.name("Erstzulassung")
        stringAdapter.toJson(writer, value.firstRegistered)
        writer.name("Getriebe")
        integerAdapter.toJson(writer, value.transmission)
        writer.name("Kraftstoff")
        integerAdapter.toJson(writer, value.fuel)
        writer.name("TetKey")
        stringAdapter.toJson(writer, value.tetKey)
        writer.endObject()
    }
}
