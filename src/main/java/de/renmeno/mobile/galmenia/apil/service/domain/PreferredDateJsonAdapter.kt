/*
 * Converts PreferredDate to and from a JSON object. Reading matches each key against a fixed
 * option list and passes its value to a shared Int or String adapter. Writing emits all three keys
 * in a fixed order. Both directions use the same three key names, so renaming one means changing
 * options, toJson and PreferredDate together.
 */
package de.renmeno.mobile.galmenia.apil.service.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi JsonAdapter for [PreferredDate].
 */
class PreferredDateJsonAdapter(moshi: Moshi) : JsonAdapter<PreferredDate>() {
  /**
   * The positions 0, 1 and 2 here are the branch numbers in fromJson, so this order must stay in
   * step with them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("GewuenschteAktion",
      "ZeitfensterBeginn", "ZeitfensterEnde")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "preferredAction")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "timeWindowStart")

  override fun fromJson(reader: JsonReader): PreferredDate {
    var preferredAction: Int? = null
    var timeWindowStart: String? = null
    var timeWindowEnd: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> preferredAction = integerAdapter.fromJson(reader)
        1 -> timeWindowStart = stringAdapter.fromJson(reader)
        2 -> timeWindowEnd = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key that is absent leaves its field null, so an empty object {} yields
    // PreferredDate(null, null, null).
    return PreferredDate(
        preferredAction = preferredAction,
        timeWindowStart = timeWindowStart,
        timeWindowEnd = timeWindowEnd
    )
  }

  override fun toJson(writer: JsonWriter, value_: PreferredDate?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("GewuenschteAktion")
    integerAdapter.toJson(writer, value_.preferredAction)
    writer.name("ZeitfensterBeginn")
    stringAdapter.toJson(writer, value_.timeWindowStart)
    writer.name("ZeitfensterEnde")
    stringAdapter.toJson(writer, value_.timeWindowEnd)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PreferredDate").append(')') }
}
