/*
 * Reads and writes EmissionStandard as a JSON object with key, value and text fields through
 * Moshi. The strings and the boxed integer go to adapters from the supplied Moshi instance. Every
 * field is optional on read, and unknown fields are skipped.
 */
package de.renmeno.mobile.cardatacomponent.business

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EmissionStandardJsonAdapter(
        moshi: Moshi
) : JsonAdapter<EmissionStandard>() {
    /**
     * Order matters: selectName returns 0, 1 and 2 for key, value and text, matching the branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value", "text")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "key")
    /**
     * javaObjectType requests the boxed Integer adapter so value can be carried as Int?.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "value")

    override fun fromJson(reader: JsonReader): EmissionStandard {
        var key: String? = null
        var value: Int? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Fields absent from the object keep their null start value, and a repeated name
                // overwrites the earlier one.
                0 -> key = stringAdapter.fromJson(reader)
                1 -> value = intAdapter.fromJson(reader)
                2 -> text = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EmissionStandard(
                key = key,
                value = value,
                text = text
        )
    }

    /**
     * All three names are written, in key, value, text order, even when a property is null.
     */
    override fun toJson(writer: JsonWriter, value_: EmissionStandard?) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("value")
        intAdapter.toJson(writer, value_.value)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("EmissionStandard").append(')')
    }
}
