/*
 * Converts Address to and from a JSON object by hand, using Moshi's streaming reader and writer.
 * fromJson reads keys in any order into locals and clears one bit of a mask for each recognised
 * key. If all six keys appeared, it calls the primary constructor; otherwise it falls back to a
 * reflectively found defaults-aware constructor that fills in the missing fields. toJson writes
 * the six keys in a fixed order through the same two shared value adapters. The only state kept
 * between calls is the cached constructor.
 */
package de.renmeno.mobile.galmenia.apil.messages.domain

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * Uses the Moshi instance only at construction time, to obtain the String and Double value
 * adapters.
 */
class AddressJsonAdapter(moshi: Moshi) : JsonAdapter<Address>() {
    /**
     * selectName returns a key's position in this list, so this order must match the index
     * branches in fromJson and the mask bit assigned to each index.
     */
    private val options = JsonReader.Options.of(
        "addressLine1",
        "postalCode",
        "city",
        "country",
        "latitude",
        "longitude",
    )

    /**
     * One adapter instance serves all four text fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "addressLine")
    /**
     * javaObjectType requests the boxed Double, so a JSON null can become a null coordinate.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

    /**
     * Caches the defaults-aware constructor after its first reflective lookup; volatile makes a
     * stored reference visible to other threads.
     */
    @Volatile
    private var constructor: Constructor<Address>? = null

    override fun fromJson(reader: JsonReader): Address {
        var addressLine: String? = null
        var postalCode: String? = null
        var city: String? = null
        var country: String? = null
        var latitude: Double? = null
        var longitude: Double? = null

        // Starts with every bit set, and reading key i clears bit i, from 0x01 for addressLine1 to
        // 0x20 for longitude, even when the value is null. A repeated key overwrites the earlier
        // value and leaves its bit cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Name unknown, skip it.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    addressLine = stringAdapter.fromJson(reader)
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    postalCode = stringAdapter.fromJson(reader)
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    city = stringAdapter.fromJson(reader)
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    country = stringAdapter.fromJson(reader)
                    mask = mask and 0x08.inv()
                }
                4 -> {
                    latitude = doubleAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    longitude = doubleAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFC0 is -1 with the low six bits cleared, meaning all six keys were present and no
        // defaults are needed. Example: an object with only city leaves the mask at 0xFFFFFFFB,
        // which fails this test.
        if (mask == 0xFFFFFFC0.toInt()) {
            return Address(addressLine, postalCode, city, country, latitude, longitude)
        }

        // The mask is incomplete; fall back to reflection and apply defaults
        val localConstructor = this.constructor ?: Address::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructor = it }

        // The constructor reads each low bit still set as an instruction to use that parameter's
        // default. The trailing null fills the marker parameter.
        return localConstructor.newInstance(addressLine, postalCode, city, country, latitude, longitude, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: Address?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Keys are written in the same order as options, and null field values are passed to the
        // value adapters rather than skipped here.
        writer.beginObject()
        writer.name("addressLine1")
        stringAdapter.toJson(writer, value.addressLine)
        writer.name("postalCode")
        stringAdapter.toJson(writer, value.postalCode)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(Address)"
}
