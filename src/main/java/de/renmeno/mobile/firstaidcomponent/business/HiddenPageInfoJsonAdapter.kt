/*
 * Reads and writes HiddenPageInfo JSON objects through Moshi. fromJson collects the three keys
 * into locals, skips unknown keys, then builds the object, failing if id was absent or null.
 * toJson writes all three keys in order.
 */
package de.renmeno.mobile.firstaidcomponent.business

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HiddenPageInfoJsonAdapter(moshi: Moshi) : JsonAdapter<HiddenPageInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "directContent")

    /**
     * This non-null delegate handles id and is kept apart from the nullable one so that a JSON
     * null can be rejected.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): HiddenPageInfo? {
        var id_: String? = null
        var title_: String? = null
        var directContent_: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for id fails here at once with unexpectedNull, before the
                    // rest of the object is read.
                    id_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> title_ = nullableStringAdapter.fromJson(reader)
                2 -> directContent_ = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing id key leaves id_ null and fails with missingProperty, while title and
        // directContent may stay null. Repeated keys keep the last value read.
        return HiddenPageInfo(
                id = id_ ?: throw Util.missingProperty("id", "id", reader),
                title = title_,
                directContent = directContent_
        )
    }

    override fun toJson(writer: JsonWriter, value_: HiddenPageInfo?): Unit {
        // A null value is rejected rather than written as JSON null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_?.id)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value_?.title)

        writer.name("directContent")
        nullableStringAdapter.toJson(writer, value_?.directContent)

        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("HiddenPageInfo").append(')')
    }
}
