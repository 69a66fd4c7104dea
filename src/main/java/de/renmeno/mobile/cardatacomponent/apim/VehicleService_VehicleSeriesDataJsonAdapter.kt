/*
 * Reads and writes VehicleSeriesData as a JSON object whose keys "Baureihen", "Marke" and "Anzahl"
 * map to series, manufacturer and count. Each value goes through its own nested adapter, taken
 * from Moshi at construction time. When reading, fields are collected in any order and unknown
 * keys are skipped. An explicit JSON null or a missing key for any of the three fields throws.
 * Writing needs a non-null value and always emits the three keys in a fixed order.
 */
package de.renmeno.mobile.cardatacomponent.apim

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VehicleService_VehicleSeriesDataJsonAdapter(moshi: Moshi) : JsonAdapter<VehicleService.VehicleSeriesData>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Baureihen", "Marke", "Anzahl")
    private val listOfSerieAdapter: JsonAdapter<List<VehicleService.Serie>> = moshi.adapter(Types.newParameterizedType(List::class.java, VehicleService.Serie::class.java), emptySet(), "series")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "manufacturer")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "count")
    
    override fun fromJson(reader: JsonReader): VehicleService.VehicleSeriesData {
        var series: List<VehicleService.Serie>? = null
        var manufacturer: String? = null
        var count: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value replaces the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    // ("Baureihen")
                    series = listOfSerieAdapter.fromJson(reader) ?: throw Util.unexpectedNull("series", "Baureihen", reader)
                }
                1 -> {
                    // ("Marke")
                    manufacturer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("manufacturer", "Marke", reader)
                }
                2 -> {
                    // ("Anzahl")
                    count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "Anzahl", reader)
                }
                -1 -> {
                    // Index -1 marks a key that is not in options; both its name and its value
                    // have to be consumed so the reader moves on to the next pair.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after the whole object has been read, so a missing key is
        // reported after endObject.
        return VehicleService.VehicleSeriesData(
                series = series ?: throw Util.missingProperty("series", "Baureihen", reader),
                manufacturer = manufacturer ?: throw Util.missingProperty("manufacturer", "Marke", reader),
                count = count ?: throw Util.missingProperty("count", "Anzahl", reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, value: VehicleService.VehicleSeriesData?) {
        // Null values are rejected here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Baureihen")
        listOfSerieAdapter.toJson(writer, value.series)
        writer.name("Marke")
        stringAdapter.toJson(writer, value.manufacturer)
        writer.name("Anzahl")
        intAdapter.toJson(writer, value.count)
        writer.endObject()
    }
    
    override fun toString(): String {
        return "GeneratedJsonAdapter(VehicleService.VehicleSeriesData)"
    }
}
