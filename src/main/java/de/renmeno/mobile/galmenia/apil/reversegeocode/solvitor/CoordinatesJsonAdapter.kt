/*
 * Maps Coordinates to and from a JSON object with the keys "laenge" and "breite", using one Moshi
 * Double adapter for both values. Reading fails when either key holds a JSON null and, once the
 * object is closed, when either key never appeared; other keys are skipped. Writing emits both
 * keys in that fixed order.
 */
package de.renmeno.mobile.galmenia.apil.reversegeocode.solvitor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoordinatesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Coordinates>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "laenge", "breite")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
        emptySet(), "longtitude")

    override fun toString(): String = "GeneratedJsonAdapter(" + "Coordinates" + ")"

    override fun fromJson(reader: JsonReader): Coordinates {
        // Nullable locals separate a key that never appeared from one that was read, since a
        // Double has no missing state of its own.
        var longtitude: Double? = null
        var latitude: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    longtitude = doubleAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("longtitude", "laenge", reader)
                1 ->
                    latitude = doubleAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("latitude", "breite", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked here rather than inside the loop, so key order in the input
        // does not matter; a repeated key overwrites the earlier value.
        return Coordinates(
            longtitude = longtitude ?: throw Util.missingProperty("longtitude", "laenge", reader),
            latitude = latitude ?: throw Util.missingProperty("latitude", "breite", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Coordinates?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("laenge")
        doubleAdapter.toJson(writer, value_.longtitude)

        writer.name("breite")
        doubleAdapter.toJson(writer, value_.latitude)

        writer.endObject()
    }
}
