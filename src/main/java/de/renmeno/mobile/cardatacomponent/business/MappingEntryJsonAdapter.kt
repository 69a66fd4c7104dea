/*
 * Moshi adapter converting MappingEntry to and from a JSON object whose "master" name maps to the
 * key property and "own" to own. Both are required non-null strings served by one String adapter;
 * unknown names are skipped, and toJson writes both names in that order.
 */
package de.renmeno.mobile.cardatacomponent.business

import kotlin.collections.emptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MappingEntryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MappingEntry>() {
  private val options: JsonReader.Options = JsonReader.Options.of("master", "own")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "key")

  override fun fromJson(reader: JsonReader): MappingEntry {
    var key: String? = null
    var own: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here with unexpectedNull naming the property and its JSON name; an
        // absent name fails after the object with missingProperty.
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "master",
            reader)
        1 -> own = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("own", "own",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both checks run after the whole object is read, so the two names may appear in any order.
    return MappingEntry(
        key = key ?: throw Util.missingProperty("key", "master", reader),
        own = own ?: throw Util.missingProperty("own", "own", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MappingEntry?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("master")
    stringAdapter.toJson(writer, value_.key)
    writer.name("own")
    stringAdapter.toJson(writer, value_.own)
    writer.endObject()
  }

  /**
   * Capacity 34 is 21 prefix characters, 12 for the class name and one parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("MappingEntry").append(')') }
}
