/*
 * Reads and writes EmergencyNumbers as a JSON object by hand. fromJson puts each known key into a
 * nullable local and skips unknown keys. After the object closes, it builds the data class and
 * throws for any missing required field. toJson writes all six keys in a fixed order. Both
 * directions use one String adapter taken from the Moshi instance passed in.
 */
package de.renmeno.mobile.core.resources

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EmergencyNumbersJsonAdapter(moshi: Moshi) : JsonAdapter<EmergencyNumbers>() {
    /**
     * Each name's position must match its branch in fromJson, so reordering this list maps values to the
     * wrong fields.
     */
    private val options = JsonReader.Options.of("adac", "euro", "police", "abroad_assistance",
            "package_sent_successfully", "type")

    /**
     * Every field uses this adapter. It may return null for a JSON null, and each branch in
     * fromJson turns that null into an exception.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "adac")

    override fun fromJson(reader: JsonReader): EmergencyNumbers {
        reader.beginObject()
        var adac: String? = null
        var euro: String? = null
        var police: String? = null
        var abroad: String? = null
        var phoneAfterSentRequest: String? = null
        var type: String? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not in that list. If
            // a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // The name and its value are both skipped, so extra fields in the input are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> adac = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adac",
                        "adac", reader)
                1 -> euro = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("euro",
                        "euro", reader)
                2 -> police = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("police",
                        "police", reader)
                3 -> abroad = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("abroad",
                        "abroad_assistance", reader)
                4 -> phoneAfterSentRequest = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneAfterSentRequest",
                        "package_sent_successfully", reader)
                5 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
            }
        }
        reader.endObject()
        // A required field that is still null here never appeared in the input, so missingProperty
        // is thrown. Only type falls back, to "emergency_phones", which matches the constructor
        // default.
        return EmergencyNumbers(
                adac = adac ?: throw Util.missingProperty("adac", "adac", reader),
                euro = euro ?: throw Util.missingProperty("euro", "euro", reader),
                police = police ?: throw Util.missingProperty("police", "police", reader),
                abroad = abroad ?: throw Util.missingProperty("abroad", "abroad_assistance", reader),
                phoneAfterSentRequest = phoneAfterSentRequest ?: throw Util.missingProperty("phoneAfterSentRequest",
                        "package_sent_successfully", reader),
                type = type ?: "emergency_phones"
        )
    }

    override fun toJson(writer: JsonWriter, numbers: EmergencyNumbers?) {
        if (numbers == null) {
            // Null is rejected rather than written; callers that need null support wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in the same order as options, including type even when it holds its
        // default.
        writer.beginObject()
        writer.name("adac")
        stringAdapter.toJson(writer, numbers.adac)
        writer.name("euro")
        stringAdapter.toJson(writer, numbers.euro)
        writer.name("police")
        stringAdapter.toJson(writer, numbers.police)
        writer.name("abroad_assistance")
        stringAdapter.toJson(writer, numbers.abroad)
        writer.name("package_sent_successfully")
        stringAdapter.toJson(writer, numbers.phoneAfterSentRequest)
        writer.name("type")
        stringAdapter.toJson(writer, numbers.type)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(38)
        sb.append("GeneratedJsonAdapter(").append("EmergencyNumbers").append(')')
        return sb.toString()
    }
}
