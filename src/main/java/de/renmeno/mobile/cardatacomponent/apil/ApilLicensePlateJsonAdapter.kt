/*
 * Reads and writes the two-field license plate object with the same scheme as the garage vehicle
 * adapter. Values are collected into local variables, and a bit mask records which names were
 * seen. When either name is missing, a cached default-argument constructor builds the plate;
 * otherwise the primary constructor does.
 */
package de.renmeno.mobile.cardatacomponent.apil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [ApilLicensePlate].
 */
public class ApilLicensePlateJsonAdapter(moshi: Moshi) : JsonAdapter<ApilLicensePlate>() {

    /**
     * JSON names of the object's properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Kreis",
        "Nummer"
    )

    /**
     * JSON adapter for the plate's string properties.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "district")

    @Volatile
    private var constructorRef: Constructor<ApilLicensePlate>? = null

    /**
     * Converts an [ApilLicensePlate] into JSON.
     */
    override fun toJson(writer: JsonWriter, plate: ApilLicensePlate?) {
        // Null plates are refused here; the caller must wrap this adapter with nullSafe() to write
        // them.
        if (plate == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Kreis")
        stringAdapter.toJson(writer, plate.district)
        writer.name("Nummer")
        stringAdapter.toJson(writer, plate.number)
        writer.endObject()
    }

    /**
     * Creates a [ApilLicensePlate] based on JSON data waiting in the given [JsonReader].
     */
    override fun fromJson(reader: JsonReader): ApilLicensePlate {
        reader.beginObject()
        var district: String? = null
        var number: String? = null

        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    district = stringAdapter.fromJson(reader)
                    // 0xfffffffe clears bit 0 for Kreis, and 0xfffffffd clears bit 1 for Nummer.
                    // These Long literals are narrowed to Int with toInt().
                    mask = (0xfffffffe).toInt() and mask
                }

                1 -> {
                    number = stringAdapter.fromJson(reader)
                    mask = (0xfffffffd).toInt() and mask
                }
            }
        }
        reader.endObject()

        // both properties were present in the JSON
        if (mask == (0xfffffffc).toInt()) {
            return ApilLicensePlate(
                district = district,
                number = number
            )
        } else {
            // The parameter types are the two Strings, then the Int mask and the marker class;
            // they must match the constructor generated for the defaults in ApilLicensePlate.
            val localConstructor: Constructor<ApilLicensePlate> =
                this.constructorRef
                    ?: ApilLicensePlate::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        this.constructorRef = it
                    }
            // The trailing null fills the DefaultConstructorMarker parameter.
            return localConstructor.newInstance(
                district,
                number,
                mask,
                null
            )
        }
    }

    /**
     * Describes this adapter.
     */
    override fun toString(): String {
        return StringBuilder(38)
            .append("GeneratedJsonAdapter(")
            .append("ApilLicensePlate")
            .append(')')
            .toString()
    }
}
