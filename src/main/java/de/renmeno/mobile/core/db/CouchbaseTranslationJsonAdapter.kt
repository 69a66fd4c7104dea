/*
 * Maps CouchbaseTranslation to and from a JSON object with "key" and "value" strings, and one
 * string adapter serves both fields. fromJson collects the fields in any order and skips unknown
 * names. It throws if either field is null or absent.
 */
package de.renmeno.mobile.core.db

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CouchbaseTranslationJsonAdapter(moshi: Moshi) : JsonAdapter<CouchbaseTranslation>() {
  /**
   * Index 0 is key and 1 is value, which matches the branches in fromJson.
   */
  private val options = JsonReader.Options.of("key", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

  /**
   * 42 is the result's length: 21 for the prefix, 20 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(")
    append("CouchbaseTranslation")
    append(')')
  }

  override fun fromJson(reader: JsonReader): CouchbaseTranslation {
    var key: String? = null
    var value_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        1 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
      }
    }
    reader.endObject()
    // Missing fields are found only after the whole object is read, so {"key":"a"} fails here with
    // a missing "value" error.
    return CouchbaseTranslation(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, translation: CouchbaseTranslation?) {
    if (translation == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    // Output always puts key before value.
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, translation.key)
    writer.name("value")
    stringAdapter.toJson(writer, translation.value)
    writer.endObject()
  }
}
