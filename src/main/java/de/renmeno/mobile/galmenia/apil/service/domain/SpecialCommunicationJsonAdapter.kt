/*
 * Reads and writes SpecialCommunication as an object with the keys Medium and Wert. Both keys are
 * optional, so a missing or null key simply becomes a null property. Unknown keys are skipped, and
 * the object is built after endObject.
 */
package de.renmeno.mobile.galmenia.apil.service.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class SpecialCommunicationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SpecialCommunication>() {
    /**
     * Index 0 is Medium and 1 is Wert in fromJson's branches.
     */
    private val options = JsonReader.Options.of("Medium", "Wert")

    private val intAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "type")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "value")

    /**
     * The capacity 42 is the length of "GeneratedJsonAdapter(SpecialCommunication)".
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("SpecialCommunication").append(')')
    }

    override fun fromJson(reader: JsonReader): SpecialCommunication {
        var type: Int? = null
        var value: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = intAdapter.fromJson(reader)
                1 -> value = stringAdapter.fromJson(reader)
                -1 -> {
                    // unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"Medium":2,"Extra":true} gives SpecialCommunication(2, null), since Extra is
        // skipped and Wert never appears.
        return SpecialCommunication(type, value)
    }

    override fun toJson(
        writer: JsonWriter,
        value: SpecialCommunication?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both names are always written, and null properties are passed straight to the value
        // adapters.
        writer.beginObject()
        writer.name("Medium")
        intAdapter.toJson(writer, value?.type)
        writer.name("Wert")
        stringAdapter.toJson(writer, value?.value)
        writer.endObject()
    }
}
