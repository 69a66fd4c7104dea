/*
 * Converts AcceptedVersionedLegalDocument to and from JSON with Moshi, using the same flow as the
 * list adapter. Keys are matched by index, each value is read by a child adapter, defaulted
 * properties are tracked in a mask, and a cached synthetic constructor fills in the defaults for
 * absent keys. legalDocument has no default, so it gets no mask bit, and its absence is an error
 * on either path.
 */
package de.renmeno.mobile.core.content.legal.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AcceptedVersionedLegalDocumentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AcceptedVersionedLegalDocument>() {

    @Volatile
    private var constructorRef: Constructor<AcceptedVersionedLegalDocument>? = null
    private val options: JsonReader.Options =
            JsonReader.Options.of("documentId", "legalDocument", "timestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "documentId")
    private val metaDataAdapter: JsonAdapter<TrimmedLegalDocumentMetadata> = moshi.adapter<TrimmedLegalDocumentMetadata>(TrimmedLegalDocumentMetadata::class.java, emptySet(), "legalDocument")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "timestamp")

    override fun fromJson(reader: JsonReader): AcceptedVersionedLegalDocument {
        reader.beginObject()
        var docId: String? = null
        var legalDocument: TrimmedLegalDocumentMetadata? = null
        // timestamp starts at 0L rather than null. When the key is absent, bit 2 stays set, so the
        // constructor applies its own default anyway.
        var timestamp: Long? = 0L

        // Bit 0 tracks documentId and bit 2 tracks timestamp; bit 1 is never cleared because
        // legalDocument is required.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    docId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "documentId", "documentId", reader
                        )
                    mask = mask and (0x0.inv() and 0x1.inv())
                }
                1 -> {
                    // No mask bit is cleared here; whether legalDocument was present is checked
                    // after the loop instead.
                    legalDocument = metaDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "legalDocument", "legalDocument", reader
                        )
                }
                2 -> {
                    timestamp = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "timestamp", "timestamp", reader
                            )
                    mask = mask and (0x0.inv() and 0x4.inv())

                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -0x6 is ~5, so bits 0 and 2 are cleared and both defaulted keys were present. An object
        // holding only legalDocument leaves the mask at -1 and takes the else branch.
        return if (mask == -0x6) {
            // A missing legalDocument throws a JsonDataException through missingProperty on both
            // branches, after the whole object has already been consumed.
            AcceptedVersionedLegalDocument(docId as String, legalDocument ?: throw Util.missingProperty(
                "legalDocument", "legalDocument", reader
            ), timestamp!!)
        } else {
            // Some properties were absent, so let the synthetic constructor apply their defaults.
            var localConstructor: Constructor<AcceptedVersionedLegalDocument>? =
                    this.constructorRef

            if (localConstructor == null) {
                // Primitive long and int are requested because the synthetic constructor takes a
                // primitive timestamp and a primitive mask.
                localConstructor = AcceptedVersionedLegalDocument::class.java.getDeclaredConstructor(
                        String::class.java, TrimmedLegalDocumentMetadata::class.java,
                        Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // When documentId was absent, null is passed, and the set bit 0 makes the constructor
            // use the declared default instead.
            localConstructor.newInstance(
                docId, legalDocument ?: throw Util.missingProperty(
                    "legalDocument", "legalDocument", reader
                ),
                timestamp,
                mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AcceptedVersionedLegalDocument?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("documentId")
        stringAdapter.toJson(writer, value.documentId)
        writer.name("legalDocument")
        metaDataAdapter.toJson(writer, value.legalDocument)
        writer.name("timestamp")
        // timestamp is always written, even when it is 0, so reading this output back needs no
        // defaults.
        longAdapter.toJson(writer, value.timestamp)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 52 is exactly 21 + 30 + 1 characters.
        return StringBuilder(52)
                .append("GeneratedJsonAdapter(")
                .append("AcceptedVersionedLegalDocument")
                .append(')')
                .toString()
    }
}
