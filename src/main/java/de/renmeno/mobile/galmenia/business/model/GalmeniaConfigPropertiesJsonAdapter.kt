/*
 * Reads and writes GalmeniaConfigProperties as a JSON object with one required key, properties,
 * and hands the nested object to the adapter Moshi provides for Properties. Reading matches names
 * against a prepared options table and skips everything else. Writing accepts only non-null
 * values.
 */
package de.renmeno.mobile.galmenia.business.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import de.renmeno.mobile.galmenia.business.model.GalmeniaConfigProperties.Properties

class GalmeniaConfigPropertiesJsonAdapter(
        moshi: Moshi
) : JsonAdapter<GalmeniaConfigProperties>() {
    /**
     * selectName returns the index of a matched name in this table, so properties is index 0, and
     * the when below depends on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "properties"
    )

    private val propertiesAdapter: JsonAdapter<Properties> = moshi.adapter(
            Properties::class.java,
            emptySet(),
            "properties"
    )

    override fun fromJson(reader: JsonReader): GalmeniaConfigProperties {
        var properties: Properties? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A name that is not in the table yields -1, and it is skipped together with its
            // value. A repeated properties key overwrites the value read earlier.
            when (reader.selectName(options)) {
                0 ->
                    properties = propertiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "properties",
                            "properties",
                            reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If properties never appeared, for example in an empty object, a missing-property error
        // is thrown. An explicit null value has already failed above as unexpected null.
        return GalmeniaConfigProperties(
                (properties ?: throw Util.missingProperty("properties", "properties", reader))
        )
    }

    /**
     * Always writes exactly one name, properties. How a null maxAllowedLocationDistance inside it
     * is rendered is left to the Properties adapter.
     */
    override fun toJson(writer: JsonWriter, value: GalmeniaConfigProperties?) {
        value ?:
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("properties")
        propertiesAdapter.toJson(writer, value.properties)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(49)
                .append("GeneratedJsonAdapter(").append("GalmeniaConfigProperties").append(')')
                .toString()
    }
}
