/*
 * Converts the model list response between a JSON object with the keys "Modelle" and "Anzahl" and
 * VehicleService.VehicleModelsData. Each element of the list is decoded by whichever Model adapter
 * Moshi resolves, through a List<Model> adapter. Both keys are required and neither may be null.
 * toJson writes the models first and then the count.
 */
package de.renmeno.mobile.cardatacomponent.apim

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

@Suppress("unused", "deprecation")
class VehicleService_VehicleModelsDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VehicleService.VehicleModelsData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("Modelle", "Anzahl")
    /**
     * The parameterized List<VehicleService.Model> type lets Moshi supply a list adapter for that
     * element type.
     */
    private val modelsAdapter: JsonAdapter<List<VehicleService.Model>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            VehicleService.Model::class.java), emptySet(), "models")
    /**
     * The count is read on its own and is never compared with the number of models, so the two can
     * disagree.
     */
    private val countAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "count")

    override fun fromJson(reader: JsonReader): VehicleService.VehicleModelsData {
        reader.beginObject()
        var models: List<VehicleService.Model>? = null
        var count: Int? = null
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key fails at once with both of its names. If a key
                // appears twice, the last value is kept.
                0 -> models = modelsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("models",
                        "Modelle", reader)
                1 -> count = countAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
                        "Anzahl", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked only after endObject, with "Modelle" before "Anzahl". An empty
        // "Modelle" array counts as present.
        return VehicleService.VehicleModelsData(
                models = models ?: throw Util.missingProperty("models", "Modelle", reader),
                count = count ?: throw Util.missingProperty("count", "Anzahl", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VehicleService.VehicleModelsData?) {
        // A null value throws here, so callers must wrap the adapter with nullSafe() to write a
        // JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Modelle")
        modelsAdapter.toJson(writer, value_.models)
        writer.name("Anzahl")
        countAdapter.toJson(writer, value_.count)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 54 is the exact length of the result: 21 + 32 + 1.
        return buildString(54) { append("GeneratedJsonAdapter(").append("VehicleService.VehicleModelsData").append(')')
        }
    }
}
