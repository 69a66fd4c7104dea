/*
 * Reads and writes RequestExtraInfo as a JSON object, using a Moshi adapter for each field type.
 * fromJson records which of the six fields were present in a bitmask. If all six were present, it
 * calls the constructor directly. Otherwise it uses the data class's synthetic defaults
 * constructor, so that missing fields get their Kotlin defaults. That constructor is looked up by
 * reflection once and cached. toJson always writes all six names, including null values.
 */
package de.renmeno.mobile.galmenia.apil.service

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RequestExtraInfoJsonAdapter(moshi: Moshi) : JsonAdapter<RequestExtraInfo>() {
    /**
     * The name order fixes the index that selectName returns and the bit that each field clears in
     * mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("geoCodedAddress", "sendTime", "callFollowing",
        "dateTimeSelected", "addressElements", "isDangerousLocation")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "geoCodedAddress")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "sendTime")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "callFollowing")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "addressElements")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isDangerousLocation")

    /**
     * Caches the reflective constructor across calls. Volatile makes a stored reference visible to
     * other threads.
     */
    @Volatile
    private var constructorRef: Constructor<RequestExtraInfo>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(RequestExtraInfo)"
    }

    override fun fromJson(reader: JsonReader): RequestExtraInfo {
        // All bits start set, and bit i is cleared when the field with index i is read. A set bit
        // therefore means "absent, use the default".
        var mask0 = -1
        var geoCodedAddress: String? = null
        var sendTime: String? = null
        var callFollowing: Boolean? = false
        var dateTimeSelected: Boolean? = false
        var addressElements: List<String>? = null
        var isDangerousLocation: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names return -1, and their values are skipped, so extra JSON keys are
            // ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null still clears the bit. The field then becomes null rather
                // than taking its default.
                0 -> {
                    geoCodedAddress = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // These three non-null fields reject an explicit null with an error that names
                    // the field and the reader's path.
                    sendTime = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sendTime", "sendTime", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    callFollowing = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("callFollowing", "callFollowing", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    dateTimeSelected = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dateTimeSelected", "dateTimeSelected", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    addressElements = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    isDangerousLocation = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
            }
        }
        reader.endObject()
        // When all six fields are present, bits 0 to 5 are cleared and mask0 equals ~63. Example:
        // if only sendTime and callFollowing are present, the mask is -1 & ~2 & ~4 = -7, so the
        // defaults path is taken.
        if (mask0 == 0xffffffc0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return RequestExtraInfo(
                geoCodedAddress = geoCodedAddress,
                sendTime = sendTime as String,
                callFollowing = callFollowing!!,
                dateTimeSelected = dateTimeSelected!!,
                addressElements = addressElements,
                isDangerousLocation = isDangerousLocation
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<RequestExtraInfo> = this.constructorRef ?:
            RequestExtraInfo::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, MutableList::class.java,
                Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .apply { this@RequestExtraInfoJsonAdapter.constructorRef = this }
            // The synthetic constructor uses the default for each parameter whose bit is still set
            // in mask0. For example, a missing sendTime gets Instant.now() at this moment.
            return localConstructor.newInstance(
                geoCodedAddress,
                sendTime,
                callFollowing,
                dateTimeSelected,
                addressElements,
                isDangerousLocation,
                mask0,
                null)
        }
    }

    /**
     * A null value throws instead of writing JSON null, as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: RequestExtraInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("geoCodedAddress")
        nullableStringAdapter.toJson(writer, value_.geoCodedAddress)
        writer.name("sendTime")
        stringAdapter.toJson(writer, value_.sendTime)
        writer.name("callFollowing")
        booleanAdapter.toJson(writer, value_.callFollowing)
        writer.name("dateTimeSelected")
        booleanAdapter.toJson(writer, value_.dateTimeSelected)
        writer.name("addressElements")
        nullableListOfStringAdapter.toJson(writer, value_.addressElements)
        writer.name("isDangerousLocation")
        nullableBooleanAdapter.toJson(writer, value_.isDangerousLocation)
        writer.endObject()
    }
}
