/*
 * Reads and writes AdacResultMessage as a JSON object keyed by the six property names. fromJson
 * records the keys it saw in a bit mask. When all six were present it calls the plain constructor;
 * otherwise it uses a reflectively found defaults constructor that fills in the rest. toJson
 * writes every key in a fixed order through three shared delegates.
 */
package de.renmeno.mobile.core.apil

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class AdacResultMessageJsonAdapter(moshi: Moshi) : JsonAdapter<AdacResultMessage>() {
  /**
   * The index order here fixes the selectName results 0 to 5 matched in fromJson, and so the bit
   * each key clears in the mask.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Id", "Source", "Message", "Stop",
      "CancelledOnValidation", "Group")

  private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "Id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "Source")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "Stop")

  /**
   * Caches the defaults constructor after first use. Volatile makes the cached value visible
   * across threads, and a race only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AdacResultMessage>? = null

  /**
   * The capacity of 39 is the exact length: 21 for the prefix, 17 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("AdacResultMessage").append(')')
  }

  override fun fromJson(reader: JsonReader): AdacResultMessage {
    var id: Int? = null
    var source: String? = null
    var message: String? = null
    var stop: Boolean? = null
    var cancelledOnValidation: Boolean? = null
    var group: Boolean? = null
    // Starts with all bits set, and each key read clears its bit, so a bit n still set means
    // property n was absent. A repeated key just overwrites the value.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader)
          mask = mask and (1).inv()
        }
        1 -> {
          source = stringAdapter.fromJson(reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          message = stringAdapter.fromJson(reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          stop = booleanAdapter.fromJson(reader)
          mask = mask and (1 shl 3).inv()
        }
        4 -> {
          cancelledOnValidation = booleanAdapter.fromJson(reader)
          mask = mask and (1 shl 4).inv()
        }
        5 -> {
          group = booleanAdapter.fromJson(reader)
          mask = mask and (1 shl 5).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 has only the low six bits clear, meaning all six keys were seen. Example: JSON
    // with only Id and Message clears bits 0 and 2, giving 0xfffffffa, so the else branch runs.
    return if (mask == 0xffffffc0.toInt()) {
      AdacResultMessage(
          Id = id,
          Source = source,
          Message = message,
          Stop = stop,
          CancelledOnValidation = cancelledOnValidation,
          Group = group
      )
    } else {
      // Kotlin's defaults constructor takes the six values, the mask and a marker; each set bit
      // makes it use the declared default instead of the passed value.
      val localConstructor: Constructor<AdacResultMessage> = this.constructorRef ?:
          AdacResultMessage::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, String::class.java, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          id,
          source,
          message,
          stop,
          cancelledOnValidation,
          group,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AdacResultMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All six names are written even when values are null; whether a null pair reaches the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("Id")
    idAdapter.toJson(writer, value_.Id)
    writer.name("Source")
    stringAdapter.toJson(writer, value_.Source)
    writer.name("Message")
    stringAdapter.toJson(writer, value_.Message)
    writer.name("Stop")
    booleanAdapter.toJson(writer, value_.Stop)
    writer.name("CancelledOnValidation")
    booleanAdapter.toJson(writer, value_.CancelledOnValidation)
    writer.name("Group")
    booleanAdapter.toJson(writer, value_.Group)
    writer.endObject()
  }
}
