/*
 * Converts VehicleService.VehicleModelsData, a JSON object holding a "Modelle" array of models and
 * an "Anzahl" integer, to and from JSON. The array is handed to a List adapter that Moshi resolves
 * for VehicleService.Model, while the count goes through a primitive Int adapter. Both keys are
 * required, and either one being null or absent throws. toJson writes Modelle, then Anzahl.
 */
package de.renmeno.mobile.cardatacomponent.apil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class VehicleService_VehicleModelsDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VehicleService.VehicleModelsData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Modelle", "Anzahl")

  /**
   * Each array element is decoded by the adapter Moshi has registered for VehicleService.Model, so
   * an element error aborts the whole list.
   */
  private val modelsAdapter: JsonAdapter<List<VehicleService.Model>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VehicleService.Model::class.java),
      emptySet(), "models")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "count")

  public override fun fromJson(reader: JsonReader): VehicleService.VehicleModelsData {
    var models: List<VehicleService.Model>? = null
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Key order in the input does not matter: {"Anzahl":2,"Modelle":[]} yields index 1, then
        // 0.
        0 -> models = modelsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("models", "Modelle",
            reader)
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
    // The count is kept exactly as sent and is never checked against models.size.
    return VehicleService.VehicleModelsData(
        models = models ?: throw Util.missingProperty("models", "Modelle", reader),
        count = count ?: throw Util.missingProperty("count", "Anzahl", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: VehicleService.VehicleModelsData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Modelle")
    modelsAdapter.toJson(writer, value.models)
    writer.name("Anzahl")
    intAdapter.toJson(writer, value.count)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(VehicleService.VehicleModelsData)"
}
