/*
 * Reads and writes ReverseGeocodeResponse.Root, an object whose key "ReverseGeocheck_EXTResult"
 * holds an array of Location. The list goes through a Moshi collection adapter built from a
 * parameterized type, so each element is converted by the adapter Moshi has for Location.
 */
package de.renmeno.mobile.galmenia.apil.reversegeocode.solvitor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class ReverseGeocodeResponse_RootJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReverseGeocodeResponse.Root>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ReverseGeocheck_EXTResult")

  /**
   * Requests MutableList<Location>, which Moshi serves with its built-in collection adapter, so an
   * empty array yields an empty list rather than an error.
   */
  private val resultsAdapter: JsonAdapter<List<Location>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, Location::class.java),
      emptySet(), "results")

  override fun fromJson(reader: JsonReader): ReverseGeocodeResponse.Root {
    reader.beginObject()
    var results: List<Location>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null in place of the array throws instead of producing a null list.
          results = resultsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results",
              "ReverseGeocheck_EXTResult", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReverseGeocodeResponse.Root(
        results = results ?: throw Util.missingProperty("results", "ReverseGeocheck_EXTResult",
            reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: ReverseGeocodeResponse.Root?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ReverseGeocheck_EXTResult")
    resultsAdapter.toJson(writer, value.results)
    writer.endObject()
  }

  /**
   * Capacity 49 equals the length of the resulting string: 21 + 27 + 1.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ReverseGeocodeResponse.Root").append(')')
    }
}
