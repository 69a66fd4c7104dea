/*
 * Converts a PoiResponse to and from a JSON object whose only recognized key is "Data", handing
 * the nested value to a Moshi adapter for PoiResponseData. Reading walks every key, matching
 * "Data" by option index and skipping any other key with its value. Writing emits exactly one
 * "Data" field.
 */
package de.renmeno.mobile.core.apil.poi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated JSON adapter for [PoiResponse]
 */
class PoiResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PoiResponse>() {
    /**
     * Index 0 of these options stands for "Data"; selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Data")
    private val dataAdapter: JsonAdapter<PoiResponseData> =
            moshi.adapter(PoiResponseData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): PoiResponse {
        reader.beginObject()
        var data: PoiResponseData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If the nested adapter yields null, reading stops with an unexpected-null
                    // error instead of keeping null.
                    data = dataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("data_", "Data", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "Data" never appeared, data is still null and a missing-property error is thrown;
        // when "Data" repeats, the last value wins.
        return PoiResponse(data ?: throw Util.missingProperty("data_", "Data", reader))
    }

    override fun toJson(writer: JsonWriter, value: PoiResponse?) {
        // A null response can't be written directly; the message points callers to nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PoiResponse)"
}
