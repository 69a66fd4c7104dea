/*
 * Converts AuftragLocation to and from JSON for seven keys, using the same scheme as the Address
 * adapter. fromJson reads values into locals and clears one mask bit per key seen. Once the object
 * ends, it calls the plain constructor if all seven keys appeared, and the reflected
 * default-argument constructor otherwise. toJson writes the seven keys in table order; the derived
 * addressLines property is never written.
 */
package de.renmeno.mobile.galmenia.apil.messages.domin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuftragLocationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AuftragLocation>() {
    /**
     * Case numbers in fromJson and mask bits both follow this order, which also matches the
     * constructor's parameter order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("city", "street", "houseNumber", "country", "postalCode", "latitude", "longitude")

    /**
     * One delegate reads and writes all five string fields, and the one below handles both
     * coordinates.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "city")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

    // Cached constructor that takes the default-argument mask.
    @Volatile
    private var constructorRef: Constructor<AuftragLocation>? = null

    public override fun fromJson(reader: JsonReader): AuftragLocation {
        var city: String? = null
        var street: String? = null
        var houseNumber: String? = null
        var country: String? = null
        var postalCode: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        // All bits are set at first, and key index k clears bit 1 shl k; for example, postalCode
        // at index 4 clears 0x10.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    city = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    street = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    houseNumber = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    country = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    postalCode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    latitude = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    longitude = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed so the reader sits at the next
                    // key; an addressLines key, for instance, lands here.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 has only the low seven bits cleared, meaning all keys were read. A JSON
        // object with just latitude and longitude leaves 0xffffff9f and goes to the mask
        // constructor.
        return if (mask0 == 0xffffff80.toInt()) {
            // All parameters with reflection-compatible argument order.

            AuftragLocation(
                city = city,
                street = street,
                houseNumber = houseNumber,
                country = country,
                postalCode = postalCode,
                latitude = latitude,
                longitude = longitude
            )
        } else {
            // Some fields were absent from the JSON; their defaults are applied by the mask.
            val localConstructor: Constructor<AuftragLocation> = this.constructorRef ?:
                AuftragLocation::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also
                { this.constructorRef = it }
            // The seven values follow in parameter order, then the mask and a null marker; keys
            // that were present, even with an explicit null, keep their read value. The reflected
            // constructor is stored on the first incomplete object, and concurrent first calls may
            // each repeat the lookup.
            localConstructor.newInstance(
                city,
                street,
                houseNumber,
                country,
                postalCode,
                latitude,
                longitude,
                mask0,
                null
                )
        }
    }

    /**
     * Writes every key even when its field is null, handing the null to the delegate adapter.
     */
    public override fun toJson(writer: JsonWriter, value_: AuftragLocation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.name("street")
        stringAdapter.toJson(writer, value_.street)
        writer.name("houseNumber")
        stringAdapter.toJson(writer, value_.houseNumber)
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.name("postalCode")
        stringAdapter.toJson(writer, value_.postalCode)
        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.endObject()
    }

    /**
     * 37 is the exact length of GeneratedJsonAdapter(AuftragLocation).
     */
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AuftragLocation").append(')')
    }
}
