/*
 * Parses and writes ReverseGeocodeResponse as an object with the single key
 * "reverseGeocheck_EXTResponse" and passes its value to the Moshi adapter for Root. Unknown keys
 * are skipped. A JSON null under the key throws unexpectedNull, and a missing key throws
 * missingProperty after the object closes.
 */
package de.renmeno.mobile.galmenia.apil.reversegeocode.solvitor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class ReverseGeocodeResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReverseGeocodeResponse>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("reverseGeocheck_EXTResponse")

  private val rootAdapter: JsonAdapter<ReverseGeocodeResponse.Root> =
      moshi.adapter(ReverseGeocodeResponse.Root::class.java, emptySet(), "response")

  override fun fromJson(reader: JsonReader): ReverseGeocodeResponse {
    reader.beginObject()
    var response: ReverseGeocodeResponse.Root? = null
    // Only the last match is kept, so a duplicated key replaces the earlier Root.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          response = rootAdapter.fromJson(reader) ?: throw Util.unexpectedNull("response",
              "reverseGeocheck_EXTResponse", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReverseGeocodeResponse(
        response = response ?: throw Util.missingProperty("response",
            "reverseGeocheck_EXTResponse", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: ReverseGeocodeResponse?) {
    // Null values are rejected outright; callers that need null support wrap the adapter with
    // nullSafe, as the message says.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reverseGeocheck_EXTResponse")
    rootAdapter.toJson(writer, value.response)
    writer.endObject()
  }

  /**
   * Capacity 44 equals the length of "GeneratedJsonAdapter(ReverseGeocodeResponse)": 21 + 22 + 1.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ReverseGeocodeResponse").append(')')
    }
}
