/*
 * Converts the manufacturer list response between a JSON object with the keys "Marken" and
 * "Anzahl" and VehicleService.VehicleManufacturerData. The list is decoded by a List<Manufacturer>
 * adapter from Moshi, which handles each element with whichever Manufacturer adapter Moshi
 * resolves. Both keys must be present and non-null; otherwise fromJson throws after reading the
 * object. toJson writes the list first and then the count.
 */
package de.renmeno.mobile.cardatacomponent.apim

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

@Suppress("unused", "deprecation")
class VehicleService_VehicleManufacturerDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VehicleService.VehicleManufacturerData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("Marken", "Anzahl")
    /**
     * Types.newParameterizedType builds the List<VehicleService.Manufacturer> type, which lets
     * Moshi supply a collection adapter for that element type.
     */
    private val manufacturersAdapter: JsonAdapter<List<VehicleService.Manufacturer>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            VehicleService.Manufacturer::class.java), emptySet(), "manufacturers")
    /**
     * Int::class.java is the primitive int type. No code compares the count with the size of the
     * list, so the two can differ.
     */
    private val countAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "count")

    override fun fromJson(reader: JsonReader): VehicleService.VehicleManufacturerData {
        reader.beginObject()
        var manufacturers: List<VehicleService.Manufacturer>? = null
        var count: Int? = null
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for either key fails at once. If a key appears twice, the
                // later value is kept.
                0 -> manufacturers = manufacturersAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("manufacturers", "Marken", reader)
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
        // Missing keys are reported in the order "Marken", then "Anzahl". An empty list counts as
        // present.
        return VehicleService.VehicleManufacturerData(
                manufacturers = manufacturers ?: throw Util.missingProperty("manufacturers",
                    "Marken", reader),
                count = count ?: throw Util.missingProperty("count", "Anzahl", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VehicleService.VehicleManufacturerData?) {
        // Writing a null value throws. Callers that need a JSON null must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Marken")
        manufacturersAdapter.toJson(writer, value_.manufacturers)
        writer.name("Anzahl")
        countAdapter.toJson(writer, value_.count)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 60 is the exact length of the result: 21 + 38 + 1.
        return buildString(60) { append("GeneratedJsonAdapter(").append("VehicleService.VehicleManufacturerData").append(')') }
    }
}
