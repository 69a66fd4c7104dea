/*
 * Converts StatusData to and from JSON through Moshi's streaming reader and writer, matching keys
 * by index against a prebuilt options table. Both fields are required: an explicit null or a
 * missing key throws, and unknown keys are skipped.
 */
package de.renmeno.mobile.galmenia.apil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class StatusDataJsonAdapter(moshi: Moshi) : JsonAdapter<StatusData>() {
    /**
     * selectName returns the position in this list, so 0 means SystemAvailable and 1 means
     * OptionalCallbackAvailable; reordering the names would swap the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("SystemAvailable",
            "OptionalCallbackAvailable")

    /**
     * One Boolean adapter serves both fields; "available" is only the property name that appears
     * in its error messages.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "available")

    override fun fromJson(reader: JsonReader): StatusData {
        // These stay null until their key is read, so null after the loop means the key was
        // missing.
        var available: Boolean? = null
        var optionalCallback: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"SystemAvailable":true,"Extra":1} sets available at index 0, skips "Extra"
            // at -1, and then throws missingProperty for optionalCallback. If a key repeats, its
            // last value wins.
            when (reader.selectName(options)) {
                0 -> available = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("available",
                        "SystemAvailable", reader)
                1 -> optionalCallback = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "optionalCallback", "OptionalCallbackAvailable", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StatusData(
                available = available ?: throw Util.missingProperty("available", "SystemAvailable",
                        reader),
                optionalCallback = optionalCallback ?: throw Util.missingProperty("optionalCallback",
                        "OptionalCallbackAvailable", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: StatusData?) {
        // Null is rejected here; wrapping the adapter with nullSafe() writes JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("SystemAvailable")
        booleanAdapter.toJson(writer, value.available)
        writer.name("OptionalCallbackAvailable")
        booleanAdapter.toJson(writer, value.optionalCallback)
        writer.endObject()
    }

    /**
     * 32 is only the initial builder capacity for the fixed label.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("StatusData").append(')')
    }
}
