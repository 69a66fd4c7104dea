/*
 * Converts ImageApiData to and from a JSON object with the keys "MimeSpec" and "Bytes", both
 * required non-null strings. fromJson collects the two values in any order and skips unknown keys.
 * It constructs the object only after the closing brace, once both values are known. toJson writes
 * the two keys back in a fixed order.
 */
package de.renmeno.mobile.logincomponent.business.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageApiDataJsonAdapter(moshi: Moshi) : JsonAdapter<ImageApiData>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "MimeSpec", "Bytes"
    )
    /**
     * Shared by both properties. A null read through it is rejected by fromJson, not by this
     * adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java, emptySet(), "mimeSpec"
    )

    override fun fromJson(reader: JsonReader): ImageApiData {
        var mimeSpec: String? = null
        var bytes: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    mimeSpec = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails at once, with an error naming both the property
                    // and its JSON key.
                    if (mimeSpec == null) {
                        throw Util.unexpectedNull("mimeSpec", "MimeSpec", reader)
                    }
                }
                1 -> {
                    bytes = stringAdapter.fromJson(reader)
                    if (bytes == null) {
                        throw Util.unexpectedNull("bytes", "Bytes", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared fails here instead. For example, {"MimeSpec":"x"} throws a
        // missing-property error for bytes. If a key repeats, its last value is kept.
        return ImageApiData(
                mimeSpec = mimeSpec ?: throw Util.missingProperty("mimeSpec",
                        "MimeSpec", reader),
                bytes = bytes ?: throw Util.missingProperty("bytes", "Bytes",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ImageApiData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("MimeSpec")
        stringAdapter.toJson(writer, value_.mimeSpec)
        writer.name("Bytes")
        stringAdapter.toJson(writer, value_.bytes)
        writer.endObject()
    }

    override fun toString(): String {
        // 34 equals the length of "GeneratedJsonAdapter(ImageApiData)".
        val sb = StringBuilder(34)
        sb.append("GeneratedJsonAdapter(").append("ImageApiData").append(')')
        return sb.toString()
    }
}
