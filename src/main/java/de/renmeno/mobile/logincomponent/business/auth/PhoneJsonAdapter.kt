/*
 * Reads and writes a Phone as a JSON object with four optional string keys, using one shared
 * string adapter for all of them. fromJson records in a bitmask which keys it saw. With all four
 * present it calls the Phone constructor directly; otherwise it calls the Kotlin defaults
 * constructor through reflection, cached after first use, so absent keys take their defaults.
 * toJson rejects a null Phone and writes all four keys in a fixed order.
 */
package de.renmeno.mobile.logincomponent.business.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PhoneJsonAdapter(moshi: Moshi) : JsonAdapter<Phone>() {
    /**
     * A key's index in this list selects both its when branch and its mask bit in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Country", "Prefix", "Suffix",
        "Extension")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "country")

    @Volatile
    private var constructorCache: Constructor<Phone>? = null

    /**
     * A capacity of 27 is exactly the length of "GeneratedJsonAdapter(Phone)".
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Phone").append(')')
    }

    override fun fromJson(reader: JsonReader): Phone {
        var country: String? = null
        var prefix: String? = null
        var suffix: String? = null
        var extension: String? = null
        // Starts with all bits set, and key n clears bit n. With all four keys present the mask
        // becomes -1 with bits 0 to 3 cleared, which is -16. With only Country and Prefix present
        // it becomes -4, which takes the reflective path and leaves Suffix and Extension at their
        // defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    country = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    prefix = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    suffix = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    extension = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        if (mask == -16) {
            return Phone(country = country, prefix = prefix, suffix = suffix,
                extension = extension)
        } else {
            // The four String parameters, the Int mask and Kotlin's marker class must match
            // Phone's defaults constructor; the lookup runs only when the cache is empty.
            val localConstructor = constructorCache ?:
                Phone::class.java.getDeclaredConstructor(java.lang.String::class.java,
                java.lang.String::class.java,
                java.lang.String::class.java,
                java.lang.String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorCache = it
            }
            // Parameters whose mask bit is still set get their declared defaults, and the trailing
            // null fills the marker slot.
            return localConstructor.newInstance(country,
                prefix,
                suffix,
                extension,
                mask,
                null)
        }
    }

    /**
     * A null Phone throws unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Phone?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Country")
        stringAdapter.toJson(writer, value.country)
        writer.name("Prefix")
        stringAdapter.toJson(writer, value.prefix)
        writer.name("Suffix")
        stringAdapter.toJson(writer, value.suffix)
        writer.name("Extension")
        stringAdapter.toJson(writer, value.extension)
        writer.endObject()
    }
}
