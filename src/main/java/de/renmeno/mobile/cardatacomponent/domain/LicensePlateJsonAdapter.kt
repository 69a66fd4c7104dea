/*
 * Reads and writes LicensePlate JSON with Moshi under the keys "district" and "number". fromJson
 * tracks the keys it sees in a bitmask and builds the plate directly when both appeared. Otherwise
 * it goes through a cached reflective constructor so that LicensePlate's null defaults apply to
 * the missing one. toJson writes both keys in fixed order.
 */
package de.renmeno.mobile.cardatacomponent.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LicensePlateJsonAdapter(moshi: Moshi) : JsonAdapter<LicensePlate>() {
    private val options: JsonReader.Options = JsonReader.Options.of("district", "number")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "district")

    /**
     * Looked up only when a key is missing, then reused; the volatile write makes it visible to
     * other threads.
     */
    @Volatile
    private var constructorCache: Constructor<LicensePlate>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LicensePlate)"

    override fun fromJson(reader: JsonReader): LicensePlate {
        var district: String? = null
        var number: String? = null
        var mask = -1
        reader.beginObject()
        // Unknown keys (-1) are skipped with their values; a repeated key overwrites the earlier
        // value.
        while (reader.hasNext()) when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }

            0 -> {
                district = stringAdapter.fromJson(reader)
                mask = mask and 0x01.inv()
            }

            1 -> {
                number = stringAdapter.fromJson(reader)
                mask = mask and 0x02.inv()
            }

            else -> Unit
        }

        reader.endObject()
        // -4 is -1 with bits 0x01 and 0x02 cleared, so both keys were seen. A body with only
        // "number" leaves -3.
        return if (mask == -4) {
            LicensePlate(
                district,
                number,
            )
        } else {
            val localConstructor = constructorCache
                ?: LicensePlate::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorCache = it }
            // The trailing mask tells the synthetic constructor which parameters take their
            // defaults; the marker is passed as null.
            localConstructor.newInstance(
                district,
                number,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LicensePlate?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("district")
        stringAdapter.toJson(writer, value.district)
        writer.name("number")
        stringAdapter.toJson(writer, value.number)
        writer.endObject()
    }
}
