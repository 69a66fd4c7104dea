/*
 * Converts ReverseGeocodeRequest to and from a JSON object with the single key
 * "reverseGeocheck_EXT", and hands the nested value to the Moshi adapter for Root. Reading loops
 * over the object's names, keeps the value under the matched key, skips all other keys, and builds
 * the result only after the object closes.
 */
package de.renmeno.mobile.galmenia.apil.reversegeocode.solvitor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class ReverseGeocodeRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReverseGeocodeRequest>() {
  /**
   * Precomputed name table: selectName returns 0 for this key and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("reverseGeocheck_EXT")

  private val rootAdapter: JsonAdapter<ReverseGeocodeRequest.Root> =
      moshi.adapter(ReverseGeocodeRequest.Root::class.java, emptySet(), "root")

  override fun fromJson(reader: JsonReader): ReverseGeocodeRequest {
    reader.beginObject()
    var root: ReverseGeocodeRequest.Root? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null under the key fails here, before the missing-key check runs.
          root = rootAdapter.fromJson(reader) ?: throw Util.unexpectedNull("root",
              "reverseGeocheck_EXT", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, root is still null and a missing-property error is thrown.
    return ReverseGeocodeRequest(
        root = root ?: throw Util.missingProperty("root", "reverseGeocheck_EXT", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: ReverseGeocodeRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reverseGeocheck_EXT")
    rootAdapter.toJson(writer, value.root)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ReverseGeocodeRequest").append(')')
    }
}
