/*
 * Reads and writes AcceptedLegalDocumentsList JSON with Moshi. fromJson matches the keys "id",
 * "type" and "documentsList" by position and clears a mask bit for each one it reads. It then uses
 * the plain constructor when all three were read. Otherwise it uses a cached reflective
 * default-argument constructor that fills in the missing ones.
 */
package de.renmeno.mobile.core.content.legal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AcceptedLegalDocumentsListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AcceptedLegalDocumentsList>() {
    /**
     * "id" is the JSON key for the docId property, so JSON names and property names differ here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type",
        "documentsList")

    /**
     * One string adapter serves both docId and type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "docId")

    private val documentsListAdapter: JsonAdapter<List<AcceptedLegalDocument>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        AcceptedLegalDocument::class.java), emptySet(), "documentsList")

    @Volatile
    private var constructorRef: Constructor<AcceptedLegalDocumentsList>? = null

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("AcceptedLegalDocumentsList").append(')')
    }


    override fun fromJson(reader: JsonReader): AcceptedLegalDocumentsList {
        var docId: String? = null
        var type: String? = null
        var documentsList: List<AcceptedLegalDocument>? = null
        // Bits 0, 1 and 2 stand for docId, type and documentsList; a set bit means that field was
        // not read.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {

                    // Unknown keys and their values are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    docId = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("docId", "id", reader)
                    mask0 = mask0 and 0b1.inv()
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0b10.inv()
                }
                2 -> {
                    // A JSON null for any present key throws instead of falling back to the
                    // default.
                    documentsList = documentsListAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("documentsList", "documentsList", reader)
                    mask0 = mask0 and 0b100.inv()

                }
            }
        }
        reader.endObject()
        // -1 with bits 0 to 2 cleared is -8, so this means all three fields were read.
        if (mask0 == -8) {

            @Suppress("UNCHECKED_CAST")

            return AcceptedLegalDocumentsList(
                docId = docId as String,
                type = type as String,
                documentsList = documentsList as List<AcceptedLegalDocument>
            )
        } else {

            val localConstructor: Constructor<AcceptedLegalDocumentsList> = this.constructorRef
                    ?: AcceptedLegalDocumentsList::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, List::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Example: {"type":"x"} leaves mask0 at -3, so docId and documentsList arrive as null
            // and the constructor replaces them with "" and an empty list.
            return localConstructor.newInstance(docId, type, documentsList, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AcceptedLegalDocumentsList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All three keys are written even when they hold their defaults.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.docId)

        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("documentsList")
        documentsListAdapter.toJson(writer, value.documentsList)

        writer.endObject()

    }
}
