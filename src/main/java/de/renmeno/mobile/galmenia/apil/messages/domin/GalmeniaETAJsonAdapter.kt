/*
 * Converts GalmeniaETA to and from a JSON object by matching each field by hand. The constructor
 * looks up one delegate adapter per field from the Moshi instance. fromJson matches each key
 * against a fixed option table and hands the value to that field's delegate, while toJson writes
 * both keys in a fixed order. Both methods reuse the same delegates, so the adapter keeps no state
 * between calls.
 */
package de.renmeno.mobile.galmenia.apil.messages.domin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import de.renmeno.mobile.core.moshi.IsoInstant
import ps.e_2

/**
 * JSON serialization for [GalmeniaETA] using generated code from [JsonClass] annotation.
 */
public class GalmeniaETAJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GalmeniaETA>() {
    /**
     * Option indices are the positions in this list, so 0 selects EstimatedTimeOfArrival and 1
     * selects Comment in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("EstimatedTimeOfArrival", "Comment")

    private val etaAdapter: JsonAdapter<e_2?> = moshi.adapter(e_2::class.java, setOf(IsoInstant()), "eta")

    private val commentAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "comment")

    override fun fromJson(reader: JsonReader): GalmeniaETA {
        var eta: e_2? = null
        var comment: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys missing from the object leave their field null, and a repeated key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                0 -> eta = etaAdapter.fromJson(reader)
                1 -> comment = commentAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GalmeniaETA(
            eta = eta,
            comment = comment,
        )
    }

    override fun toJson(writer: JsonWriter, value_: GalmeniaETA?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("EstimatedTimeOfArrival")
        etaAdapter.toJson(writer, value_.eta)
        writer.name("Comment")
        commentAdapter.toJson(writer, value_.comment)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter(").append("GalmeniaETA").append(')')
        }
}
