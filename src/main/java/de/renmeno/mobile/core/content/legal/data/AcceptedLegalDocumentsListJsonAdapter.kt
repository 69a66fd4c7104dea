/*
 * Converts AcceptedLegalDocumentsList to and from JSON with Moshi, mapping the keys id, type,
 * documentsList and versionedDocumentsList onto the four properties. fromJson accepts keys in any
 * order through the options table and hands each value to a child adapter obtained from the Moshi
 * instance at construction. It records which keys appeared in a bit mask. When all four keys
 * appear it calls the primary constructor; otherwise it calls Kotlin's synthetic default-argument
 * constructor, which is looked up by reflection once and cached in constructorRef. toJson always
 * writes all four keys.
 */
package de.renmeno.mobile.core.content.legal.data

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

    @Volatile
    private var constructorRef: Constructor<AcceptedLegalDocumentsList>? = null
    /**
     * The option indexes must match the when branches in fromJson: 0 id, 1 type, 2 documentsList,
     * 3 versionedDocumentsList.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("id", "type", "documentsList", "versionedDocumentsList")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
            String::class.java, emptySet(), "docId")

    private val listOfAcceptedLegalDocumentAdapter: JsonAdapter<List<AcceptedLegalDocument>> =
                moshi.adapter(Types.newParameterizedType(List::class.java, AcceptedLegalDocument::class.java),
                    emptySet(), "legacyList")

    private val listOfAcceptedVersionedLegalDocumentAdapter: JsonAdapter<List<AcceptedVersionedLegalDocument>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AcceptedVersionedLegalDocument::class.java),
            emptySet(), "versionedDocumentsList")


    override fun fromJson(reader: JsonReader): AcceptedLegalDocumentsList {
        reader.beginObject()
        var docId: String? = null
        var type: String? = null
        var legacyList: List<AcceptedLegalDocument>? = null
        var versionedDocumentsList: List<AcceptedVersionedLegalDocument>? = null
        // Bits 0 to 3 stand for the four properties in declaration order; a set bit means the key
        // was absent and its default applies. Starting at -1 marks every property as absent.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present with a JSON null value is rejected with a
                    // JsonDataException naming both the property and the key, instead of falling
                    // back to the default.
                    docId = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "docId", "id", reader
                            )
                    // Clears bit 0: -1 and ~1 gives -2.
                    mask = mask and (0x0.inv() and 0x1.inv())
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "type", "type", reader
                            )
                    mask = mask and (0x0.inv() and 0x2.inv())
                }
                2 -> {
                    legacyList = listOfAcceptedLegalDocumentAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "legacyList", "documentsList", reader
                            )
                    mask = mask and (0x0.inv() and 0x4.inv())

                }
                3 -> {
                    versionedDocumentsList = listOfAcceptedVersionedLegalDocumentAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "versionedDocumentsList", "versionedDocumentsList", reader
                        )
                    mask = mask and (0x0.inv() and 0x8.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed, otherwise the next selectName
                    // would land on the orphaned value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -0x10 is ~0xF, so all four low bits are cleared and every key was present. An object
        // with only id and type leaves the mask at -4, with bits 2 and 3 still set, so the else
        // branch supplies the empty-list defaults.
        if (mask == -0x10) {
            // These casts hold because each variable was given a non-null value whenever its bit
            // was cleared.
            return AcceptedLegalDocumentsList(
                docId as String,
                type as String,
                legacyList as List<AcceptedLegalDocument>,
                versionedDocumentsList as List<AcceptedVersionedLegalDocument>
            )
        } else {
            // Some properties were absent, so let the synthetic constructor apply their defaults.
            var localConstructor: Constructor<AcceptedLegalDocumentsList>? =
                    this.constructorRef

            if (localConstructor == null) {
                // The parameter list must match the synthetic constructor: the four properties,
                // then the int mask, then the DefaultConstructorMarker.
                localConstructor = AcceptedLegalDocumentsList::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    List::class.java, List::class.java, Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            // Absent properties arrive as null, but the constructor ignores every argument whose
            // mask bit is set and uses the declared default instead; the marker argument is always
            // null.
            return localConstructor.newInstance(docId,
                    type,
                    legacyList,
                    versionedDocumentsList,
                mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AcceptedLegalDocumentsList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, even when it holds its default, so reading this output back
        // takes the primary-constructor path.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.docId)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("documentsList")
        listOfAcceptedLegalDocumentAdapter.toJson(writer, value.legacyList)
        writer.name("versionedDocumentsList")
        listOfAcceptedVersionedLegalDocumentAdapter.toJson(writer, value.versionedDocumentsList)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 48 is exactly 21 + 26 + 1, the length of the finished string.
        return StringBuilder(48)
                .append("GeneratedJsonAdapter(")
                .append("AcceptedLegalDocumentsList")
                .append(')')
                .toString()
    }
}
