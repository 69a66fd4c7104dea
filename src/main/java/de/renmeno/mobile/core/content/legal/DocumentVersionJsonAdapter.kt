/*
 * Reads and writes DocumentVersion JSON with Moshi. fromJson keeps only the "number" key and skips
 * any others. A one-bit mask records whether that key was read, which picks the plain or the
 * cached default-argument constructor. toJson always writes number.
 */
package de.renmeno.mobile.core.content.legal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DocumentVersionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DocumentVersion>() {
    private val options: JsonReader.Options = JsonReader.Options.of("number")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "number")

    @Volatile
    private var constructorRef: Constructor<DocumentVersion>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("DocumentVersion").append(')')
    }


    override fun fromJson(reader: JsonReader): DocumentVersion {
        var number: String? = null
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {

                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for number throws instead of using "0.0".
                    number = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("number", "number", reader)
                    mask0 = mask0 and 0b1.inv()

                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared, so the plain constructor runs only when number was read.
        if (mask0 == -2) {

            @Suppress("UNCHECKED_CAST")

            return DocumentVersion(
                number = number as String
            )
        } else {

            // The default-argument constructor is looked up once and kept in constructorRef for
            // later calls.
            val localConstructor: Constructor<DocumentVersion> = this.constructorRef
                    ?: DocumentVersion::class.java.getDeclaredConstructor(String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // For {} the mask stays -1 and number arrives as null, so the constructor uses "0.0".
            return localConstructor.newInstance(number, mask0, null)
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
}
