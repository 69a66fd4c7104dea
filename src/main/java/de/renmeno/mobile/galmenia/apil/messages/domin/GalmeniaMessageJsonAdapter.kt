/*
 * Converts between JSON objects keyed MessageId and MessageData and GalmeniaMessage. The id goes
 * through an Int adapter, and the body goes through the GalmeniaMessageDetails adapter from the
 * same Moshi instance. Both keys are required when reading.
 */
package de.renmeno.mobile.galmenia.apil.messages.domin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST")
    class GalmeniaMessageJsonAdapter(moshi : Moshi) : JsonAdapter<GalmeniaMessage>() {

    /**
     * The JSON keys are capitalised while the Kotlin properties are messageId and messageDetails,
     * so the error helpers below are given both spellings.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("MessageId", "MessageData")

    private val messageIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.java, emptySet<Annotation>(), "messageId")

    private val messageDetailsAdapter: JsonAdapter<GalmeniaMessageDetails?> = moshi.adapter(GalmeniaMessageDetails::class.java, emptySet<Annotation>(), "messageDetails")

    override fun fromJson(reader: JsonReader): GalmeniaMessage {
        reader.beginObject()

        var messageId: Int? = null
        var messageDetails: GalmeniaMessageDetails? = null
        loop@ while (reader.hasNext()) {
            // Unknown keys are skipped, and a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            0 -> {
                messageId = messageIdAdapter.fromJson(reader)
                // An explicit null fails here, while a key that never appears fails later with
                // missingProperty, so the two cases produce different errors.
                if (messageId == null) {
                    throw Util.unexpectedNull("messageId", "MessageId", reader)
                }
            }

            1 -> {
                messageDetails = messageDetailsAdapter.fromJson(reader)
                if (messageDetails == null) {
                    throw Util.unexpectedNull("messageDetails", "MessageData", reader)
                }
            }
            }
        }
        reader.endObject()

        // Both values are checked again after endObject, so a returned GalmeniaMessage never holds
        // a null id or body.
        return GalmeniaMessage(
                messageId = messageId ?: throw Util.missingProperty("messageId", "MessageId", reader),
                messageDetails = messageDetails ?: throw Util.missingProperty("messageDetails", "MessageData", reader)
        )
    }

    /**
     * Both keys are always written, in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value_: GalmeniaMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("MessageId")
        messageIdAdapter.toJson(writer,  value_.messageId)
        writer.name("MessageData")
        messageDetailsAdapter.toJson(writer,  value_.messageDetails)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("GalmeniaMessage").append(')')
    }
}
