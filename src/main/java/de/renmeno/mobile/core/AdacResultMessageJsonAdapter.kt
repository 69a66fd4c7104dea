/*
 * Reads and writes AdacResultMessage as a JSON object with six keys, handing each value to a Moshi
 * adapter for Int, String or Boolean. fromJson records in a bit mask which keys appeared. If all
 * six appeared it calls the normal constructor. Otherwise it calls the Kotlin default-argument
 * constructor, found by reflection and cached, so absent keys get their declared defaults. toJson
 * writes all six names in a fixed order.
 */
package de.renmeno.mobile.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdacResultMessageJsonAdapter(moshi: Moshi) : JsonAdapter<AdacResultMessage>() {
    @Volatile
    private var constructorRef: Constructor<AdacResultMessage>? = null

    /**
     * The index in this list is the value selectName returns, and the when branches in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Id", "Source", "Message", "Stop",
            "CancelledOnValidation", "Group")

    private val intAdapter: JsonAdapter<Int?>
    private val stringAdapter: JsonAdapter<String?>
    private val booleanAdapter: JsonAdapter<Boolean?>

    init {
        // The last argument is the property name Moshi uses in its error messages.
        intAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "Id")
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "Source")
        booleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "Stop")
    }

    override fun fromJson(reader: JsonReader): AdacResultMessage {
        reader.beginObject()
        var id: Int? = null
        // Starts with all bits set, and each key read clears its bit (Id 0x1 up to Group 0x20),
        // even when its value is JSON null.
        var mask0 = -1
        var source: String? = null
        var message: String? = null
        var stop: Boolean? = null
        var cancelledOnValidation: Boolean? = null
        var group: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so the other fields
                    // still parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    source = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    message = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    stop = this.booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    cancelledOnValidation = this.booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    group = this.booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // All six fields were present
        if (mask0 == -64) {
            return AdacResultMessage(Id = id, Source = source, Message = message, Stop = stop,
                    CancelledOnValidation = cancelledOnValidation, Group = group)
        }
        // Missing fields take the constructor defaults through the synthetic constructor
        val localConstructor: Constructor<AdacResultMessage> = this.constructorRef
                ?: AdacResultMessage::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                        String::class.java, String::class.java, Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // The mask tells the synthetic constructor which arguments to replace with defaults; the
        // trailing null fills its marker parameter.
        return localConstructor.newInstance(id, source, message, stop, cancelledOnValidation, group,
                mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: AdacResultMessage?) {
        if (value == null) {
            // A null value must be handled by a nullSafe() wrapper; this adapter only writes
            // objects.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Id")
        this.intAdapter.toJson(writer, value.Id)
        writer.name("Source")
        this.stringAdapter.toJson(writer, value.Source)
        writer.name("Message")
        this.stringAdapter.toJson(writer, value.Message)
        writer.name("Stop")
        this.booleanAdapter.toJson(writer, value.Stop)
        writer.name("CancelledOnValidation")
        this.booleanAdapter.toJson(writer, value.CancelledOnValidation)
        writer.name("Group")
        this.booleanAdapter.toJson(writer, value.Group)
        writer.endObject()
    }

    override fun toString(): String {
        // 39 is exactly the length of "GeneratedJsonAdapter(AdacResultMessage)", which is 21 plus
        // 17 plus 1 characters.
        val sb = StringBuilder(39)
        sb.append("GeneratedJsonAdapter(").append("AdacResultMessage").append(')')
        return sb.toString()
    }
}
