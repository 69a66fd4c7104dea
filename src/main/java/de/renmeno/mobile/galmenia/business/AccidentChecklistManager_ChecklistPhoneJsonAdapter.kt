/*
 * Converts ChecklistPhone to and from JSON objects with optional "title" and "number" strings. One
 * nullable string adapter serves both fields. Either field may be missing or null, so even an
 * empty object yields ChecklistPhone(null, null), and unknown names are skipped.
 */
package de.renmeno.mobile.galmenia.business

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import de.renmeno.mobile.galmenia.business.AccidentChecklistManager.ChecklistPhone

class AccidentChecklistManager_ChecklistPhoneJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChecklistPhone>() {

  private val options: JsonReader.Options = JsonReader.Options.of("title", "number")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "title")

  override
      fun fromJson(reader: JsonReader): ChecklistPhone {
    var title: String? = null
    var number: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        // "number" reuses the same adapter as "title", since both are nullable strings.
        1 -> number = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Nothing is validated here, so the caller must handle a phone entry whose number is null.
    return ChecklistPhone(title, number)
  }

  override
      fun toJson(writer: JsonWriter, value_: ChecklistPhone?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    // With serializeNulls off, null fields are left out, and the output can be an empty object.
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("number")
    nullableStringAdapter.toJson(writer, value_.number)
    writer.endObject()
  }

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("AccidentChecklistManager.ChecklistPhone").append(')') }
}
