/*
 * Moshi adapter that reads and writes one Deprecation as a JSON object. fromJson matches field
 * names against a fixed options table, reads each value with the adapter for its type, and skips
 * unknown names. It builds the object once the closing brace is read, and throws when a required
 * field is absent or null. toJson writes all six fields in a fixed order.
 */
package de.renmeno.mobile.core.announcements.deprecations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import deprecation.DeprecationLevel
import org.threeten.bp.Instant

class DeprecationJsonAdapter(moshi: Moshi) : JsonAdapter<Deprecation>() {
    /**
     * Each name's position here is the index selectName returns below: app is 0, up to message at
     * 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("app", "from", "type",
            "minimalSupportedVersionAndroid", "title", "message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "app")
    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(), "from")
    private val levelAdapter: JsonAdapter<DeprecationLevel?> =
            moshi.adapter(DeprecationLevel::class.java, emptySet(), "type")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "minimalSupportedVersionAndroid")
    /**
     * Shared by title and message, both of which may be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): Deprecation {
        // Locals start null so a field never seen can be told from one that was; a repeated name
        // keeps its last value.
        var app: String? = null
        var from: Instant? = null
        var type: DeprecationLevel? = null
        var minimalSupportedVersionAndroid: Long? = null
        var title: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for app or from ends in unexpectedNull; type, title and message
                // accept null.
                0 -> app = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("app", "app", reader)
                1 -> from = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from", reader)
                2 -> type = levelAdapter.fromJson(reader)
                3 -> minimalSupportedVersionAndroid = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("minimalSupportedVersionAndroid", "minimalSupportedVersionAndroid", reader)
                4 -> title = nullableStringAdapter.fromJson(reader)
                5 -> message = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names are dropped along with their values, so extra fields in the
                    // document do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields never present fail here with missingProperty, checked in field order;
        // optional ones stay null. For example, {"app":"x"} throws for from.
        return Deprecation(
                app = app ?: throw Util.missingProperty("app", "app", reader),
                from = from ?: throw Util.missingProperty("from", "from", reader),
                type = type,
                minimalSupportedVersionAndroid = minimalSupportedVersionAndroid
                        ?: throw Util.missingProperty("minimalSupportedVersionAndroid", "minimalSupportedVersionAndroid", reader),
                title = title,
                message = message
        )
    }

    override fun toJson(writer: JsonWriter, value: Deprecation?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app")
        stringAdapter.toJson(writer, value.app)
        writer.name("from")
        instantAdapter.toJson(writer, value.from)
        // type, title and message may be null; whether such a name is written then depends on the
        // writer's serializeNulls setting.
        writer.name("type")
        levelAdapter.toJson(writer, value.type)
        writer.name("minimalSupportedVersionAndroid")
        longAdapter.toJson(writer, value.minimalSupportedVersionAndroid)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Deprecation)"
}
