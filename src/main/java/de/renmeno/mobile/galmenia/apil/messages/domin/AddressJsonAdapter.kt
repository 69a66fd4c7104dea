/*
 * Converts Address to and from JSON by hand. Keys are read through a fixed options table, and all
 * six are written back in the same order. fromJson collects values into locals and records in a
 * bitmask which keys appeared. It then builds Address with the plain constructor, or, when any key
 * was missing, with the Kotlin default-argument constructor found by reflection and cached in
 * constructorRef. Both delegate adapters come from the Moshi instance passed in, so their
 * behaviour follows its configuration.
 */
package de.renmeno.mobile.galmenia.apil.messages.domin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddressJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Address>() {
    /**
     * The index of each name here is its case number in fromJson's when; reordering the names
     * means renumbering the cases and their mask bits.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("addressLine1", "postalCode", "city", "country", "latitude", "longitude")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "addressLine")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

    // Cached constructor that takes the default-argument mask.
    @Volatile
    private var constructorRef: Constructor<Address>? = null

    public override fun fromJson(reader: JsonReader): Address {
        var addressLine1: String? = null
        var postalCode: String? = null
        var city: String? = null
        var country: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        // Starts with all 32 bits set. Each key read clears the bit of its constructor parameter,
        // so a bit still set means that parameter takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    addressLine1 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    postalCode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    city = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    country = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    latitude = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    longitude = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All six low bits cleared means every key was present. If only city and latitude are
        // present, the mask is 0xffffffeb, so the else branch runs and the other four fields take
        // their defaults.
        return if (mask0 == 0xffffffc0.toInt()) {
            // All parameters with reflection-compatible argument order.

            Address(
                addressLine = addressLine1,
                postalCode = postalCode,
                city = city,
                country = country,
                latitude = latitude,
                longitude = longitude
            )
        } else {
            // Some fields were absent from the JSON; their defaults are applied by the mask.
            val localConstructor: Constructor<Address> = this.constructorRef ?:
                Address::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java, Double::class.javaObjectType,
                        Double::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also
                { this.constructorRef = it }
            // The trailing null fills the marker parameter the synthetic constructor requires, and
            // the mask tells it which of the six values to replace with defaults.
            localConstructor.newInstance(
                addressLine1,
                postalCode,
                city,
                country,
                latitude,
                longitude,
                mask0,
                null
                )
        }
    }

    /**
     * Every key is written, even when its field is null; each null is handed to the delegate
     * adapter rather than skipped here.
     */
    public override fun toJson(writer: JsonWriter, value_: Address?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("addressLine1")
        stringAdapter.toJson(writer, value_.addressLine)
        writer.name("postalCode")
        stringAdapter.toJson(writer, value_.postalCode)
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.name("latitude")
        nullableDoubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        nullableDoubleAdapter.toJson(writer, value_.longitude)
        writer.endObject()
    }

    /**
     * Capacity 29 is the exact length of GeneratedJsonAdapter(Address).
     */
    public override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Address").append(')')
    }
}
