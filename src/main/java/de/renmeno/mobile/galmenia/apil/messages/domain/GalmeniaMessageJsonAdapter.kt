/*
 * Reads and writes a message wrapper whose JSON keys MessageId and MessageData map to messageId
 * and messageDetails. The details object is handed to whatever adapter Moshi supplies for
 * GalmeniaMessageDetails. Both keys are required, so there is no defaults mask and no reflection.
 */
package de.renmeno.mobile.galmenia.apil.messages.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class GalmeniaMessageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GalmeniaMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("MessageId", "MessageData")

  private val messageIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "messageId")

  private val messageDetailsAdapter: JsonAdapter<GalmeniaMessageDetails> =
      moshi.adapter(GalmeniaMessageDetails::class.java, emptySet(), "messageDetails")

  override fun fromJson(reader: JsonReader): GalmeniaMessage {
    reader.beginObject()
    var messageId: Int? = null
    var messageDetails: GalmeniaMessageDetails? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped along with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          messageId = messageIdAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("messageId", "MessageId", reader)
        }
        1 -> {
          // A JSON null here fails at once with unexpectedNull.
          messageDetails = messageDetailsAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("messageDetails", "MessageData", reader)
        }
      }
    }
    reader.endObject()
    // A key that never appeared fails here, after endObject, with missingProperty naming both the
    // property and the JSON key. If a key repeats, the last value wins.
    return GalmeniaMessage(
        messageId = messageId ?: throw Util.missingProperty("messageId", "MessageId", reader),
        messageDetails = messageDetails ?: throw Util.missingProperty("messageDetails", "MessageData", reader)
    )
  }

  override fun toJson(writer: JsonWriter, message: GalmeniaMessage?) {
    if (message == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes the capitalized keys that fromJson matches, so the output reads back in.
    writer.beginObject()
    writer.name("MessageId")
    messageIdAdapter.toJson(writer, message.messageId)
    writer.name("MessageData")
    messageDetailsAdapter.toJson(writer, message.messageDetails)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("GalmeniaMessage").append(')')
}
}
