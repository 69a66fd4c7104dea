/*
 * Reads and writes ApilResponseNoData, the envelope without Data, as a JSON object with required
 * Success and Messages keys. Values are gathered into nullable locals while scanning and checked
 * only after endObject, so keys may come in any order and unknown keys are skipped.
 */
package de.renmeno.mobile.core.apil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

public class ApilResponseNoDataJsonAdapter(moshi: Moshi) : JsonAdapter<ApilResponseNoData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Success", "Messages")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "success")

  private val messagesAdapter: JsonAdapter<List<AdacResultMessage>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AdacResultMessage::class.java),
      emptySet(), "messages")

  /**
   * 40 is 21 prefix characters plus 18 for the class name plus 1 closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("ApilResponseNoData").append(')')
  }

  override fun fromJson(reader: JsonReader): ApilResponseNoData {
    var success: Boolean? = null
    var messages: List<AdacResultMessage>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a known key throws unexpectedNull; a repeated key overwrites
        // the earlier value.
        0 -> success = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("success", "Success", reader)
        1 -> messages = messagesAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("messages", "Messages", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the input leaves its local null and throws missingProperty here.
    return ApilResponseNoData(
        success = success ?: throw Util.missingProperty("success", "Success", reader),
        messages = messages ?: throw Util.missingProperty("messages", "Messages", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApilResponseNoData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are always written, Success first.
    writer.beginObject()
    writer.name("Success")
    booleanAdapter.toJson(writer, value_.success)
    writer.name("Messages")
    messagesAdapter.toJson(writer, value_.messages)
    writer.endObject()
  }
}
