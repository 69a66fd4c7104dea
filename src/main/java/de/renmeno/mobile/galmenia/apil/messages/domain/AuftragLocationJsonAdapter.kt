/*
 * Reads and writes AuftragLocation as a JSON object through Moshi's streaming API. fromJson
 * gathers the seven known keys into locals in whatever order they arrive and tracks in a bit mask
 * which ones appeared. It then builds the object directly, or, when some keys were missing,
 * through a cached reflective constructor that supplies defaults. toJson emits all seven keys in a
 * fixed order, using one String adapter and one Double adapter.
 */
package de.renmeno.mobile.galmenia.apil.messages.domain

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class AuftragLocationJsonAdapter(moshi: Moshi) : JsonAdapter<AuftragLocation>() {
    /**
     * selectName returns positions in this list. Branch n in fromJson and mask bit 1 shl n both
     * depend on this order, so reordering keys here means changing both.
     */
    private val options = JsonReader.Options.of(
        "city",
        "street",
        "houseNumber",
        "country",
        "postalCode",
        "latitude",
        "longitude"
    )

    /**
     * Reused for all five text fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "city")
    /**
     * Boxed Double type, so that a JSON null can yield a null coordinate.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

    /**
     * Filled on the first fromJson call that misses a key and reused afterwards, so later calls
     * skip the reflective lookup.
     */
    @Volatile
    private var constructor: Constructor<AuftragLocation>? = null

    override fun fromJson(reader: JsonReader): AuftragLocation {
        var city: String? = null
        var street: String? = null
        var houseNumber: String? = null
        var country: String? = null
        var postalCode: String? = null
        var latitude: Double? = null
        var longitude: Double? = null

        // All 32 bits are set at the start, and reading key n clears bit 1 shl n, from 0x01 for
        // city to 0x40 for longitude. An explicit JSON null still counts as present.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Name unknown, skip it.
                -1 -> {
                    // Both calls are needed: skipName consumes the unknown key and skipValue its
                    // whole value, including nested objects.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    city = stringAdapter.fromJson(reader)
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    street = stringAdapter.fromJson(reader)
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    houseNumber = stringAdapter.fromJson(reader)
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    country = stringAdapter.fromJson(reader)
                    mask = mask and 0x08.inv()
                }
                4 -> {
                    postalCode = stringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    latitude = doubleAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    longitude = doubleAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFF80 means the low seven bits are all cleared. Example: an object with only city
        // and postalCode gives -1 and not 0x01 and not 0x10 = 0xFFFFFFEE, so the reflective path
        // runs with the other five bits still set.
        if (mask == 0xFFFFFF80.toInt()) {
            return AuftragLocation(city, street, houseNumber, country, postalCode, latitude, longitude)
        }

        // The mask is incomplete; fall back to reflection and apply defaults
        val localConstructor = this.constructor ?: AuftragLocation::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructor = it }

        // Passes the raw mask so that each still-set low bit tells the constructor to use that
        // parameter's default; only the low seven bits correspond to parameters. The final null
        // fills the marker parameter.
        return localConstructor.newInstance(city, street, houseNumber, country, postalCode, latitude, longitude, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: AuftragLocation?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Key order follows options, and null values are handed to the value adapters instead of
        // being filtered here.
        writer.beginObject()
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("street")
        stringAdapter.toJson(writer, value.street)
        writer.name("houseNumber")
        stringAdapter.toJson(writer, value.houseNumber)
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.name("postalCode")
        stringAdapter.toJson(writer, value.postalCode)
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(AuftragLocation)"
}
