/*
 * Reads and writes PoiResponseData as an object with a single "Pois" key and hands the list to
 * Moshi's adapter for List<PoiEntry>. Other keys are skipped when reading.
 */
package de.renmeno.mobile.core.apil.poi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PoiResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PoiResponseData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Pois")

    private val poisAdapter: JsonAdapter<List<PoiEntry>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        PoiEntry::class.java), emptySet(), "pois")

    override fun fromJson(reader: JsonReader): PoiResponseData {
        reader.beginObject()
        var pois: List<PoiEntry>? = null
        while (reader.hasNext()) {
            // -1 means an unmatched name, so the name and its value are both skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null throws unexpectedNull, while a missing key throws
                // missingProperty when the object is built.
                0 -> pois = poisAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pois", "Pois", reader)
            }
        }
        reader.endObject()
        return PoiResponseData(
            pois = pois ?: throw Util.missingProperty("pois", "Pois", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PoiResponseData?) {
        if (value_ == null) {
            // Nullable values must be wrapped with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Pois")
        poisAdapter.toJson(writer, value_.pois)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(37)
        .append("GeneratedJsonAdapter(").append("PoiResponseData").append(')')
        .toString()
}
