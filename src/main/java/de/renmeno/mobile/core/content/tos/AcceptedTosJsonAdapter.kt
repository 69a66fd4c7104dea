/*
 * Converts AcceptedTos to and from a JSON object with the keys id, type, acceptedLicences and
 * timestamp. Every property has a default, so each property that is read clears its bit in a mask.
 * If all four were read, the primary constructor is used. Otherwise a cached reflective call to
 * Kotlin's defaults-filling constructor lets missing properties take their defaults. Writing emits
 * all four keys in a fixed order.
 */
package de.renmeno.mobile.core.content.tos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AcceptedTosJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AcceptedTos>() {
    /**
     * The order of these keys sets the selectName indices matched in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("id", "type", "acceptedLicences", "timestamp")

    private val docIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "docId"
    )

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    private val acceptedLicencesAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "acceptedLicences")

    /**
     * The boxed Long type matches the nullable timestamp property.
     */
    private val timestampAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "timestamp")

    @Volatile
    private var constructorRef: Constructor<AcceptedTos>? = null

    override fun toString(): String =
        buildString(33) {
            append("GeneratedJsonAdapter(").append("AcceptedTos").append(')') }

    override fun fromJson(reader: JsonReader): AcceptedTos {
        var docId: String? = null
        var type: String? = null
        var acceptedLicences: List<String>? = null
        var timestamp: Long? = null
        // Starts with all bits set. Bits 0 to 3 are cleared for id, type, acceptedLicences and
        // timestamp, and a bit that is still set tells the constructor to use that property's
        // default.
        var i = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Unlike type and acceptedLicences, this value gets no null check because
                    // docId is nullable.
                    docId = docIdAdapter.fromJson(reader)
                    i = i and 1.inv()
                }
                1 -> {
                    type = typeAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                    i = i and 2.inv()
                }
                2 -> {
                    acceptedLicences = acceptedLicencesAdapter.fromJson(reader)
                    if (acceptedLicences == null) {
                        throw Util.unexpectedNull("acceptedLicences", "acceptedLicences",
                                reader)
                    }
                    i = i and 4.inv()
                }
                3 -> {
                    // Timestamp is nullable, so, like docId, it is not checked for null.
                    timestamp = timestampAdapter.fromJson(reader)
                    i = i and 8.inv()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with the low four bits cleared, which happens only when every key appeared at
        // least once.
        if (i == -16) {
            return AcceptedTos(
                    docId = docId,
                    type = type!!,
                    acceptedLicences = acceptedLicences!!,
                    timestamp = timestamp)
        } else {
            // For example, {"type":"x"} leaves i at -3. Through the defaults-filling constructor,
            // which is looked up once and cached, docId and timestamp become null and
            // acceptedLicences becomes an empty list.
            val localConstructor: Constructor<AcceptedTos>? = constructorRef
            return (localConstructor ?: AcceptedTos::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, List::class.java, Long::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }).newInstance(
                    docId,
                    type,
                    acceptedLicences,
                    timestamp,
                    i,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AcceptedTos?) {
        // To write a null value, wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Nullable values are passed to their adapters as they are, with no check here.
        docIdAdapter.toJson(writer, value.docId)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("acceptedLicences")
        acceptedLicencesAdapter.toJson(writer, value.acceptedLicences)
        writer.name("timestamp")
        timestampAdapter.toJson(writer, value.timestamp)
        writer.endObject()
    }
}
