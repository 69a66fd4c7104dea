/*
 * Converts VehicleSeriesData to and from a JSON object with the keys "Baureihen", "Marke" and
 * "Anzahl", handing each value to a Moshi adapter for its type. Reading gathers each field into a
 * nullable local, skips unknown keys and builds the object only after the whole JSON object is
 * consumed, so key order does not matter. Writing always emits all three keys in that fixed order.
 */
package de.renmeno.mobile.cardatacomponent.apil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VehicleService_VehicleSeriesDataJsonAdapter(
        moshi: Moshi,
) : JsonAdapter<VehicleService.VehicleSeriesData>() {
  /**
   * The index of each name here is what selectName returns, so it must match the 0, 1 and 2
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Baureihen", "Marke", "Anzahl")

  private val seriesAdapter: JsonAdapter<List<VehicleService.Serie>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      VehicleService.Serie::class.java), emptySet(), "series")

  private val manufacturerAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "manufacturer")

  private val countAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): VehicleService.VehicleSeriesData {
    reader.beginObject()

    var series: List<VehicleService.Serie>? = null
    var manufacturer: String? = null
    var count: Int? = null

    while (reader.hasNext()) {
      // A repeated key is read again and overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null throws unexpectedNull here, while a key that never appears throws
        // missingProperty below.
        0 -> series = seriesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("series", "Baureihen", reader)

        1 -> manufacturer = manufacturerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("manufacturer",
            "Marke", reader)

        2 -> count = countAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "Anzahl", reader)

      }
    }
    reader.endObject()
    return VehicleService.VehicleSeriesData(
        series = series ?: throw Util.missingProperty("series", "Baureihen", reader),
        manufacturer = manufacturer ?: throw Util.missingProperty("manufacturer", "Marke", reader),
        count = count ?: throw Util.missingProperty("count", "Anzahl", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VehicleService.VehicleSeriesData?) {
    if (value_ == null) {
      // Nullable values must go through nullSafe(), which handles null before this method is
      // reached.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Baureihen")
    seriesAdapter.toJson(writer, value_.series)
    writer.name("Marke")
    manufacturerAdapter.toJson(writer, value_.manufacturer)
    writer.name("Anzahl")
    countAdapter.toJson(writer, value_.count)
    writer.endObject()
  }

  /**
   * 54 is only the builder's starting capacity.
   */
  override fun toString(): String = StringBuilder(54)
      .append("GeneratedJsonAdapter(").append("VehicleService.VehicleSeriesData").append(')')
      .toString()
}
