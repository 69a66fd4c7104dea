/*
 * Converts a VehicleService.Manufacturer to and from a JSON object holding the string keys "Name"
 * and "Id", both of which must be present and non-null. fromJson scans the keys once into local
 * slots and builds the value only after the object is closed, while toJson writes the two keys
 * back in the fixed order Name, Id.
 */
package de.renmeno.mobile.cardatacomponent.apil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class VehicleService_ManufacturerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VehicleService.Manufacturer>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Name", "Id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  public override fun fromJson(reader: JsonReader): VehicleService.Manufacturer {
    var name: String? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, so index 0 must stay "Name" and 1 "Id". For
      // {"Name":"A","Id":"7","X":1} it yields 0, 1, then -1, and a repeated key overwrites the
      // earlier value.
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
    // Absent keys are detected only here, after the whole object has been read, whereas a JSON
    // null already fails inside the loop.
    return VehicleService.Manufacturer(
        name = name ?: throw Util.missingProperty("name", "Name", reader),
        id = id ?: throw Util.missingProperty("id", "Id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: VehicleService.Manufacturer?) {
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

  public override fun toString(): String = "GeneratedJsonAdapter(VehicleService.Manufacturer)"
}
