/*
 * Converts a vehicle series between a JSON object with the keys "Name", "Id" and "Key" and
 * VehicleService.Serie, where "Key" maps to the tetKey property. All three keys are required and
 * none may be null. Reading collects the values into local variables and builds the result only
 * after the object has been closed. Writing emits the keys in a fixed order through the same
 * string adapter.
 */
package de.renmeno.mobile.cardatacomponent.apim

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

@Suppress("unused", "deprecation")
class VehicleService_SerieJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VehicleService.Serie>() {

    /**
     * The when in fromJson matches the indexes 0 to 2 that this order produces.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Name", "Id", "Key")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    override fun fromJson(reader: JsonReader): VehicleService.Serie {
        reader.beginObject()
        var name: String? = null
        var id: String? = null
        var tetKey: String? = null
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails immediately and names both the Kotlin property and the JSON
                // key. A key that appears twice keeps its later value.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "Name", reader)
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "Id", reader)
                2 -> tetKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tetKey", "Key", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are detected only after endObject, in the order name, id, tetKey, so an
        // object missing both id and tetKey reports id.
        return VehicleService.Serie(
                name = name ?: throw Util.missingProperty("name", "Name", reader),
                id = id ?: throw Util.missingProperty("id", "Id", reader),
                tetKey = tetKey ?: throw Util.missingProperty("tetKey", "Key", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VehicleService.Serie?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("Id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("Key")
        stringAdapter.toJson(writer, value_.tetKey)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 42 is the exact length of the result: 21 + 20 + 1.
        return buildString(42) { append("GeneratedJsonAdapter(").append("VehicleService.Serie").append(')') }
    }
}
