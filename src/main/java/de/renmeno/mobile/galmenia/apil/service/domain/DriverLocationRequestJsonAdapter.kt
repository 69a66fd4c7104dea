/*
 * Converts DriverLocationRequest to and from a JSON object with one required string member,
 * "channelId". fromJson walks the object's members and matches each name against a prebuilt
 * options table. It hands a matching value to a string adapter obtained from the Moshi instance
 * and skips any other member, then builds the request. It throws if the member was null or never
 * appeared. toJson writes the same one-member object back.
 */
package de.renmeno.mobile.galmenia.apil.service.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DriverLocationRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DriverLocationRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("channelId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "channelId")

  override fun fromJson(reader: JsonReader): DriverLocationRequest {
    var channelId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws at once rather than leaving channelId unset; if the name
          // appears twice, the later value wins.
          channelId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelId",
              "channelId", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // channelId is still null only if the name never appeared, so "{}" fails here with
    // missingProperty.
    return DriverLocationRequest(
        channelId = channelId ?: throw Util.missingProperty("channelId", "channelId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DriverLocationRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channelId")
    stringAdapter.toJson(writer, value.channelId)
    writer.endObject()
  }

  /**
   * A capacity of 43 is the combined length of the three appended pieces (21 + 21 + 1).
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("DriverLocationRequest").append(')')
    }
}
