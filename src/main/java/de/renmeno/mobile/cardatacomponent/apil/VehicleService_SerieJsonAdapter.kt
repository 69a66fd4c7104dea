/*
 * Converts a VehicleService.Serie to and from a JSON object with the two required string keys
 * "Name" and "Id". fromJson collects the keys in any order into local slots and throws if either
 * is null or absent, while toJson always writes them as Name, then Id.
 */
package de.renmeno.mobile.cardatacomponent.apil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class VehicleService_SerieJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VehicleService.Serie>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Name", "Id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  public override fun fromJson(reader: JsonReader): VehicleService.Serie {
    var name: String? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is "Name" and 1 is "Id", following the order in options. For {"Id":"3","Name":"S"}
      // the calls yield 1, then 0, and a repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "Name",
            reader)
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "Id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only after endObject, so a missing key is reported with the reader
    // positioned after the object.
    return VehicleService.Serie(
        name = name ?: throw Util.missingProperty("name", "Name", reader),
        id = id ?: throw Util.missingProperty("id", "Id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: VehicleService.Serie?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Name")
    stringAdapter.toJson(writer, value.name)
    writer.name("Id")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(VehicleService.Serie)"
}
