/*
 * Reads and writes DocumentVersion's single "number" key with Moshi. When the key is present, the
 * primary constructor is used. When it is absent, a synthetic constructor, looked up by reflection
 * and cached, applies the "0.0" default. Unknown keys are skipped, and a JSON null for number is
 * rejected.
 */
package de.renmeno.mobile.core.content.legal.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DocumentVersionJsonAdapter(moshi: Moshi) : JsonAdapter<DocumentVersion>() {

    @Volatile
    private var constructorRef: Constructor<DocumentVersion>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("number")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "number")

    override fun fromJson(reader: JsonReader): DocumentVersion {
        reader.beginObject()
        var number: String? = null
        // 0x0.inv() is -1; a set bit 0 means number is still absent.
        var mask = 0x0.inv()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    number = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "number", "number", reader
                        )
                    mask = mask and 0x1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -0x2 is ~1, so number was read. For {} the mask stays at -1, and the synthetic
        // constructor produces number "0.0".
        return if (mask == -0x2) {
            DocumentVersion(number = number as String)
        } else {
            var localConstructor: Constructor<DocumentVersion>? = this.constructorRef
            if (localConstructor == null) {
                localConstructor = DocumentVersion::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // number is null here; the set mask bit makes the constructor ignore it and use the
            // default.
            localConstructor.newInstance(number, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: DocumentVersion?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("number")
        stringAdapter.toJson(writer, value.number)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 37 is exactly 21 + 15 + 1 characters.
        return StringBuilder(37)
                .append("GeneratedJsonAdapter(")
                .append("DocumentVersion")
                .append(')')
                .toString()
    }
}
