/*
 * Reads and writes MinimalVersionsDocument as JSON. fromJson walks the object's keys, keeps only
 * "android" and skips every other key. toJson always writes that single key.
 */
package de.renmeno.mobile.core.version.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MinimalVersionsDocumentJsonAdapter(moshi: Moshi) : JsonAdapter<MinimalVersionsDocument>() {
    private val options: JsonReader.Options = JsonReader.Options.of("android")
    /**
     * This map adapter takes String keys and values from the Moshi instance. The name "android"
     * passed here only labels errors.
     */
    private val mapAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "android")
    override fun fromJson(reader: JsonReader): MinimalVersionsDocument {
        reader.beginObject()
        var android: Map<String, String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null for "android" throws an error rather than falling back to
                // the empty default.
                0 -> android = (this.mapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("android", "android", reader))
                -1 -> {
                    // An unknown key is skipped together with its value, so extra fields in the
                    // payload are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "android" key yields an empty map, which matches the data class default.
        return MinimalVersionsDocument(android = android ?: emptyMap())
    }
    override fun toJson(writer: JsonWriter, value: MinimalVersionsDocument?): Unit {
        // A null document is refused, so callers that need null support must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("android")
        this.mapAdapter.toJson(writer, value.android)
        writer.endObject()
    }
    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("MinimalVersionsDocument").append(')')
            }
}
