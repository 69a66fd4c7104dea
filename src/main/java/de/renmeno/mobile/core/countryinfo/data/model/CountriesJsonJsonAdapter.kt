/*
 * Converts CountriesJson to and from JSON with Moshi's streaming reader and writer. Reading
 * matches keys against a one-entry option table, passes the countries value to a list adapter
 * taken from the Moshi instance, and skips every other key. Writing emits that same key, so
 * written output reads back to an equal object.
 */
package de.renmeno.mobile.core.countryinfo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CountriesJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CountriesJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("countries")

  private val countriesAdapter: JsonAdapter<List<CountryInfoJson>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CountryInfoJson::class.java), emptySet(), "countries")

  override fun fromJson(reader: JsonReader): CountriesJson {
    reader.beginObject()
    var countries: List<CountryInfoJson>? = null
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 without consuming the name, which is
      // why the unknown branch calls skipName before skipValue; a repeated countries key
      // overwrites the earlier list.
      when (reader.selectName(options)) {
        0 -> countries = countriesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countries",
            "countries", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An explicit JSON null fails earlier, inside the loop, so reaching this throw means the key
    // was absent.
    return CountriesJson(
        countries = countries ?: throw Util.missingProperty("countries", "countries", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CountriesJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("countries")
    countriesAdapter.toJson(writer, value_.countries)
    writer.endObject()
  }

  /**
   * 35 is the exact length of GeneratedJsonAdapter(CountriesJson): 21 + 13 + 1 characters.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("CountriesJson").append(')') }
}
