/*
 * Maps LocationResponse to a two-member JSON object and back. One primitive double adapter from
 * Moshi serves both coordinates. fromJson fills nullable locals as names are matched and ignores
 * other members. The required-value checks run only after endObject, so member order in the input
 * does not matter.
 */
package de.renmeno.mobile.galmenia.apil.service.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LocationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LocationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Latitude", "Longitude")

  /**
   * The adapter is built for the primitive double type, so it yields no nulls to store; the elvis
   * checks below turn a JSON null into an error.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "lat")

  override fun fromJson(reader: JsonReader): LocationResponse {
    var lat: Double? = null
    var lon: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If "Latitude" occurs twice, the later value overwrites the earlier one.
          lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "Latitude",
              reader)
        }
        1 -> {
          lon = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lon", "Longitude",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order: {"Longitude":13.4} fails on lat, and {"Latitude":52.5}
    // fails on lon.
    return LocationResponse(
        lat = lat ?: throw Util.missingProperty("lat", "Latitude", reader),
        lon = lon ?: throw Util.missingProperty("lon", "Longitude", reader)
    )
  }

  /**
   * A null value throws, so nullable use requires nullSafe(), as the message says.
   */
  override fun toJson(writer: JsonWriter, value: LocationResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Latitude")
    doubleAdapter.toJson(writer, value.lat)
    writer.name("Longitude")
    doubleAdapter.toJson(writer, value.lon)
    writer.endObject()
  }

  /**
   * 38 is the total length of the appended pieces (21 + 16 + 1).
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("LocationResponse").append(')')
    }
}
