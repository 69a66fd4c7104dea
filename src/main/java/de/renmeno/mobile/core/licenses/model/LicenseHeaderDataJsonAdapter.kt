/*
 * Reads and writes LicenseHeaderData as a JSON object with "name", "start" and "contentLength".
 * fromJson gathers each field into a nullable local while scanning the object, then builds the
 * value once the object ends, so the fields may come in any order. Both integer fields share one
 * adapter for the primitive int type.
 */
package de.renmeno.mobile.core.licenses.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LicenseHeaderDataJsonAdapter(moshi: Moshi) : JsonAdapter<LicenseHeaderData>() {
  private val options = JsonReader.Options.of("name", "start", "contentLength")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
  /**
   * This adapter serves both start and contentLength; the "start" argument only names the field
   * for error reporting.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "start")

  /**
   * 39 is the result's length: 21 for the prefix, 17 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(")
    append("LicenseHeaderData")
    append(')')
  }

  override fun fromJson(reader: JsonReader): LicenseHeaderData {
    var name: String? = null
    var start: Int? = null
    var contentLength: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the index into options, or -1 for other names; -1 skips both the name and its
      // value, so extra fields are ignored.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        1 -> start = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start", reader)
        2 -> contentLength = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentLength",
            "contentLength", reader)
      }
    }
    reader.endObject()
    // For {"name":"MIT","start":3} the loop ends with contentLength still null, so this throws a
    // missing-property error for contentLength.
    return LicenseHeaderData(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        start = start ?: throw Util.missingProperty("start", "start", reader),
        contentLength = contentLength ?: throw Util.missingProperty("contentLength", "contentLength", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LicenseHeaderData?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    // Writes the three fields in the same order as the options list.
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("start")
    intAdapter.toJson(writer, value_.start)
    writer.name("contentLength")
    intAdapter.toJson(writer, value_.contentLength)
    writer.endObject()
  }
}
