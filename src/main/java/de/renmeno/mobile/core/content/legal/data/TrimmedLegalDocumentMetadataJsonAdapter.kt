/*
 * Converts TrimmedLegalDocumentMetadata to and from a JSON object with the keys name, contentType,
 * type and version. While reading, a bit mask records which of the three defaulted strings were
 * present. If all three were present, the primary constructor is called. Otherwise Kotlin's
 * defaults-filling constructor is found by reflection, cached and called, so absent strings become
 * empty. Writing emits all four keys in a fixed order, using delegate adapters obtained once from
 * Moshi.
 */
package de.renmeno.mobile.core.content.legal.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TrimmedLegalDocumentMetadataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrimmedLegalDocumentMetadata>() {
    /**
     * The position of each key here is the index that selectName returns, so this order must match
     * the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "contentType", "type",
            "version")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val versionAdapter: JsonAdapter<LegalDocumentVersion> =
            moshi.adapter(LegalDocumentVersion::class.java, emptySet(), "version")

    @Volatile
    private var constructorRef: Constructor<TrimmedLegalDocumentMetadata>? = null

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("TrimmedLegalDocumentMetadata").append(')')
    }

    override fun fromJson(reader: JsonReader): TrimmedLegalDocumentMetadata {
        var name: String? = null
        var contentType: String? = null
        var type2: String? = null
        var version: LegalDocumentVersion? = null
        // Starts with every bit set. Bits 0, 1 and 2 are cleared when name, contentType and type
        // are read, and a bit that is still set means that parameter takes its default. Version
        // has no bit because it has no default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values instead of causing a
                    // failure.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }

                    // A repeated key overwrites the earlier value; clearing the same bit again
                    // changes nothing.
                    mask = mask and 1.inv()
                }
                1 -> {
                    contentType = stringAdapter.fromJson(reader)
                    if (contentType == null) {
                        throw Util.unexpectedNull("contentType", "contentType", reader)
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    type2 = stringAdapter.fromJson(reader)
                    if (type2 == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                    mask = mask and 4.inv()

                }
                3 -> {
                    version = versionAdapter.fromJson(reader)
                    if (version == null) {
                        throw Util.unexpectedNull("version", "version", reader)
                    }
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 to 2 cleared is -8, so this branch runs only when all three strings were
        // present. A missing version throws in either branch.
        if (mask == -8) {
            return TrimmedLegalDocumentMetadata(
                    name = name!!,
                    contentType = contentType!!,
                    type = type2!!,
                    version = version ?: throw Util.missingProperty("version", "version",
                            reader)
            )
        } else {
            // For example, if only name and version are present, the mask is -2, so bits 1 and 2
            // stay set and contentType and type become empty strings. The final null fills the
            // marker parameter.
            val localConstructor: Constructor<TrimmedLegalDocumentMetadata>? = constructorRef
            return (localConstructor ?: TrimmedLegalDocumentMetadata::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    LegalDocumentVersion::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }).newInstance(
                    name,
                    contentType,
                    type2,
                    version ?: throw Util.missingProperty("version", "version",
                            reader),
                    mask,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: TrimmedLegalDocumentMetadata?) {
        // A null value is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("contentType")
        stringAdapter.toJson(writer, value.contentType)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("version")
        versionAdapter.toJson(writer, value.version)
        writer.endObject()
    }
}
