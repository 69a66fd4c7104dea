/*
 * Converts a vehicle manufacturer between a JSON object with the keys "Name", "Id" and "Key" and
 * VehicleService.Manufacturer, whose tetKey property maps to "Key". fromJson reads the keys in any
 * order into local variables and builds the result only after the whole object has been read.
 * toJson writes the three keys back in a fixed order. Both directions use one string adapter that
 * is taken from the Moshi instance at construction.
 */
package de.renmeno.mobile.cardatacomponent.apim

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

@Suppress("unused", "deprecation")
class VehicleService_ManufacturerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VehicleService.Manufacturer>() {

    /**
     * selectName returns a key's position in this list, so "Key" yields 2. The when branches in
     * fromJson must keep the same order as this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Name", "Id", "Key")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    override fun fromJson(reader: JsonReader): VehicleService.Manufacturer {
        reader.beginObject()
        var name: String? = null
        var id: String? = null
        var tetKey: String? = null
        loop@ while (reader.hasNext()) {
            // If a key appears twice, the later value replaces the earlier one. A key that is
            // present with a null value fails at once.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "Name", reader)
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "Id",
                        reader)
                2 -> tetKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tetKey",
                        "Key", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key is reported only here, after endObject. The checks run in the order name,
        // id, tetKey, so only the first missing property is named.
        return VehicleService.Manufacturer(
                name = name ?: throw Util.missingProperty("name", "Name", reader),
                id = id ?: throw Util.missingProperty("id", "Id", reader),
                tetKey = tetKey ?: throw Util.missingProperty("tetKey", "Key", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VehicleService.Manufacturer?) {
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
        // The capacity of 49 is the exact length of the result: 21 + 27 + 1.
        return buildString(49) {
            append("GeneratedJsonAdapter(").append("VehicleService.Manufacturer").append(')') }
    }
}
