/*
 * Converts VehicleColors to and from a JSON object whose only known field, colorsWithTranslation,
 * holds the color list. The list adapter is obtained from Moshi once, so each element is handled
 * by whatever adapter Moshi resolves for VehicleColor.
 */
package de.renmeno.mobile.cardatacomponent.business

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VehicleColorsJsonAdapter(moshi: Moshi) : JsonAdapter<VehicleColors>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "colorsWithTranslation"
    )

    private val colorsAdapter: JsonAdapter<List<VehicleColor>> =
        moshi.adapter<List<VehicleColor>>(
            Types.newParameterizedType(List::class.java, VehicleColor::class.java), emptySet(), "colors")

    override fun fromJson(reader: JsonReader): VehicleColors {
        var colors: List<VehicleColor>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null list fails here; an empty array is accepted and yields no
                // colors.
                0 -> colors = colorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colors", "colorsWithTranslation", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs after endObject, so {} or an object with only unknown names fails as missing
        // colorsWithTranslation.
        return VehicleColors(
            colors = colors ?: throw Util.missingProperty("colors", "colorsWithTranslation", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VehicleColors?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("colorsWithTranslation")
        // Output uses the JSON name colorsWithTranslation, so fromJson can read the result back.
        colorsAdapter.toJson(writer, value.colors)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "VehicleColors" + ")"
    }
}
