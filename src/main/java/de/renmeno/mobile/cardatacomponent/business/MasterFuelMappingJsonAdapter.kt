/*
 * Converts MasterFuelMapping to and from JSON with Moshi, mapping the JSON fields keys and source
 * to the properties keys and sources. The list adapters are looked up once in the constructor and
 * reused by every fromJson and toJson call. Reading gathers the fields in any order into nullable
 * locals and checks that both are present only after the object is closed.
 */
package de.renmeno.mobile.cardatacomponent.business

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress(
    "DEPRECATION", "ReplaceGetOrSet", "ReplaceArrayEqualityOpWithArraysEquals", "unused",
    "ClassName", "REDUNDANT_PROJECTION"
)
class MasterFuelMappingJsonAdapter(moshi: Moshi) : JsonAdapter<MasterFuelMapping>() {
    /**
     * selectName returns the index of the matched name in this list, so 0 means keys and 1 means
     * source; note the JSON name is source, not sources.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "keys", "source"
    )

    private val keysAdapter: JsonAdapter<List<MappingEntry>> =
        moshi.adapter<List<MappingEntry>>(Types.newParameterizedType(List::class.java, MappingEntry::class.java), emptySet(), "keys")

    private val sourcesAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "sources")

    override fun fromJson(reader: JsonReader): MasterFuelMapping {
        var keys: List<MappingEntry>? = null
        var sources: List<String>? = null
        reader.beginObject()
        // If a name appears twice, the later value overwrites the earlier one; a field given as an
        // explicit null fails at once rather than at the end.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> keys = keysAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keys", "keys", reader)
                1 -> sources = sourcesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sources", "source", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks run only after the whole object is read, so {"keys": []} fails here because
        // source is missing.
        return MasterFuelMapping(
            keys = keys ?: throw Util.missingProperty("keys", "keys", reader),
            sources = sources ?: throw Util.missingProperty("sources", "source", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MasterFuelMapping?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("keys")
        keysAdapter.toJson(writer, value.keys)
        writer.name("source")
        sourcesAdapter.toJson(writer, value.sources)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "MasterFuelMapping" + ")"
    }
}
