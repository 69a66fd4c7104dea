/*
 * Moshi adapter turning a JSON object with required "key" and "text" strings into MasterFuelEntry
 * and back. One String adapter serves both fields, unknown names are skipped, and toJson always
 * writes key before text.
 */
package de.renmeno.mobile.cardatacomponent.business

import kotlin.collections.emptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MasterFuelEntryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MasterFuelEntry>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key", "text")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "key")

  override fun fromJson(reader: JsonReader): MasterFuelEntry {
    var key: String? = null
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value throws unexpectedNull at once; if a name repeats, the later value replaces
        // the earlier one.
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A name never seen leaves its local null and throws missingProperty, so an empty object fails
    // on key first.
    return MasterFuelEntry(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MasterFuelEntry?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }

  /**
   * Capacity 37 is 21 prefix characters, 15 for the class name and one parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("MasterFuelEntry").append(')') }
}
