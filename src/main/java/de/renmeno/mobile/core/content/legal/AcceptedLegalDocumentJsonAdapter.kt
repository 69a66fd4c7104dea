/*
 * Reads and writes AcceptedLegalDocument JSON objects with Moshi, passing each field to an adapter
 * taken from the Moshi instance at construction. fromJson matches keys by their position in
 * options and records in a bit mask which defaulted fields it has seen. It then builds the result
 * with the plain constructor, or with a default-argument constructor that is found by reflection
 * and cached.
 */
package de.renmeno.mobile.core.content.legal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AcceptedLegalDocumentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AcceptedLegalDocument>() {
    /**
     * The order here is what selectName returns, so 0 is documentId, 1 is legalDocument and 2 is
     * timestamp in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("documentId", "legalDocument",
        "timestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "documentId")

    private val legalDocumentMetadataAdapter: JsonAdapter<LegalDocumentMetadata> =
        moshi.adapter(LegalDocumentMetadata::class.java, emptySet(), "legalDocument")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "timestamp")

    /**
     * Filled on first need; concurrent first calls may each look it up, and any result works.
     */
    @Volatile
    private var constructorRef: Constructor<AcceptedLegalDocument>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("AcceptedLegalDocument").append(')')
    }


    override fun fromJson(reader: JsonReader): AcceptedLegalDocument {
        var documentId: String? = null
        var legalDocument: LegalDocumentMetadata? = null
        // Starts at 0L, not null, so an absent timestamp can still be passed as a primitive long
        // to the reflective constructor, which then uses the default.
        var timestamp: Long? = 0L
        // All bits set means every defaulted field is still unread; bit 0 is documentId and bit 2
        // is timestamp.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {

                    // Unknown keys are skipped together with their values, so extra JSON fields
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    documentId = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("documentId", "documentId", reader)
                    mask0 = mask0 and 0b1.inv()
                }
                // legalDocument has no default, so no mask bit is cleared; if it is absent,
                // missingProperty throws after the loop.
                1 -> {
                    legalDocument = legalDocumentMetadataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("legalDocument", "legalDocument", reader)

                }
                2 -> {
                    timestamp = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    mask0 = mask0 and 0b100.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 and 2 cleared is -6, so this branch runs only when both documentId and
        // timestamp were read.
        if (mask0 == -6) {

            @Suppress("UNCHECKED_CAST")

            return AcceptedLegalDocument(
                documentId = documentId as String,
                legalDocument = legalDocument
                        ?: throw Util.missingProperty("legalDocument", "legalDocument", reader),
                timestamp = timestamp!!
            )
        } else {

            // Example: JSON holding only legalDocument leaves mask0 at -1, so this constructor
            // gets null and 0L and the mask makes it use "" and 0.
            val localConstructor: Constructor<AcceptedLegalDocument> = this.constructorRef
                    ?: AcceptedLegalDocument::class.java.getDeclaredConstructor(String::class.java,
                        LegalDocumentMetadata::class.java, Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(
                documentId,
                legalDocument ?: throw Util.missingProperty("legalDocument", "legalDocument", reader),
                timestamp,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AcceptedLegalDocument?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("documentId")
        stringAdapter.toJson(writer, value.documentId)

        writer.name("legalDocument")
        legalDocumentMetadataAdapter.toJson(writer, value.legalDocument)

        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)

        writer.endObject()

    }
}
