/*
 * Converts VehicleService.VehicleManufacturerData, a JSON object with a "Marken" array of
 * manufacturers and an "Anzahl" integer, to and from JSON. fromJson delegates the array to a list
 * adapter that Moshi resolves for the Manufacturer element type and reads the count with an Int
 * adapter. Both keys are required and non-null, and the value is assembled only after the object
 * is closed. toJson writes Marken, then Anzahl.
 */
package de.renmeno.mobile.cardatacomponent.apil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class VehicleService_VehicleManufacturerDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VehicleService.VehicleManufacturerData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Marken", "Anzahl")

  /**
   * The parameterized type makes Moshi build a List adapter whose elements go through whatever
   * adapter it has registered for VehicleService.Manufacturer.
   */
  private val manufacturersAdapter: JsonAdapter<List<VehicleService.Manufacturer>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      VehicleService.Manufacturer::class.java), emptySet(), "manufacturers")

  /**
   * Int::class.java is the primitive int type, matching the non-null count property.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "count")

  public override fun fromJson(reader: JsonReader): VehicleService.VehicleManufacturerData {
    var manufacturers: List<VehicleService.Manufacturer>? = null
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted and yields an empty list; only a JSON null is rejected here.
        0 -> manufacturers = manufacturersAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("manufacturers", "Marken", reader)
        1 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "Anzahl",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Anzahl is stored as read; nothing compares it with the size of the Marken list, so
    // {"Marken":[],"Anzahl":5} builds successfully.
    return VehicleService.VehicleManufacturerData(
        manufacturers = manufacturers ?: throw Util.missingProperty("manufacturers", "Marken",
            reader),
        count = count ?: throw Util.missingProperty("count", "Anzahl", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: VehicleService.VehicleManufacturerData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Marken")
    manufacturersAdapter.toJson(writer, value.manufacturers)
    writer.name("Anzahl")
    intAdapter.toJson(writer, value.count)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(VehicleService.VehicleManufacturerData)"
}
