/*
 * Reads and writes the generic ApilResponse envelope. It uses a delegate resolved from the single
 * type argument for Data, plus fixed delegates for Success and the Messages list. fromJson
 * collects each key into a nullable local and builds the object only after the whole JSON object
 * is consumed, so key order does not matter. All three keys are required.
 */
package de.renmeno.mobile.core.apil

import java.lang.reflect.Type

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST")
public class ApilResponseJsonAdapter<T : Any>(moshi: Moshi, types: Array<Type>) :
    JsonAdapter<ApilResponse<T>>() {
  /**
   * The types array carries the concrete argument for T, for example List<Foo> when parsing
   * ApilResponse<List<Foo>>. Any other count fails with IllegalArgumentException before any
   * delegates are built.
   */
  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("Data", "Success", "Messages")

  private val dataAdapter: JsonAdapter<T> = moshi.adapter<T>(types[0], emptySet(), "data")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "success")

  private val messagesAdapter: JsonAdapter<List<AdacResultMessage>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AdacResultMessage::class.java),
      emptySet(), "messages")

  /**
   * 34 is 21 prefix characters plus 12 for the class name plus 1 closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("ApilResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): ApilResponse<T> {
    var data: T? = null
    var success: Boolean? = null
    var messages: List<AdacResultMessage>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any known key fails immediately with unexpectedNull rather than waiting
        // for the missing-property check; a repeated key overwrites the earlier value.
        0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "Data", reader)
        1 -> success = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("success", "Success", reader)
        2 -> messages = messagesAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("messages", "Messages", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key never seen leaves its local null, which raises missingProperty naming both the
    // property and its JSON key.
    return ApilResponse<T>(
        data = data ?: throw Util.missingProperty("data_", "Data", reader),
        success = success ?: throw Util.missingProperty("success", "Success", reader),
        messages = messages ?: throw Util.missingProperty("messages", "Messages", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApilResponse<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Data")
    dataAdapter.toJson(writer, value_.data)
    writer.name("Success")
    booleanAdapter.toJson(writer, value_.success)
    writer.name("Messages")
    messagesAdapter.toJson(writer, value_.messages)
    writer.endObject()
  }
}
