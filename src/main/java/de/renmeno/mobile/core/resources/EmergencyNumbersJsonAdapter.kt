package de.renmeno.mobile.core.resources

import ma.JsonAdapter
import ma.JsonReader
import ma.JsonWriter
import ma.Moshi
import na.Util

class EmergencyNumbersJsonAdapter(moshi: Moshi) : JsonAdapter<EmergencyNumbers>() {
    /**
     * Each name's position must match its branch in d, so reordering this list maps values to the
     * wrong fields.
     */
    private val options = JsonReader.Options.of("adac", "euro", "police", "abroad_assistance",
            "package_sent_successfully", "type")

    /**
     * This one String adapter is shared by all six fields.
     */
    private val stringAdapter = moshi.adapter(String::class.java, emptySet(), "adac")

    override fun d(reader: JsonReader): EmergencyNumbers {
        reader.c()
        var adac: String? = null
        var euro: String? = null
        var police: String? = null
        var abroad: String? = null
        var phoneAfterSentRequest: String? = null
        var type: String? = null
        while (reader.j()) {
            when (reader.O(options)) {
                -1 -> {
                    reader.c0()
                    reader.d0()
                }
                // An explicit JSON null for a field throws instead of being kept.
                0 -> adac = stringAdapter.d(reader) ?: throw Util.unexpectedNull("adac",
                        "adac", reader)
                1 -> euro = stringAdapter.d(reader) ?: throw Util.unexpectedNull("euro",
                        "euro", reader)
                2 -> police = stringAdapter.d(reader) ?: throw Util.unexpectedNull("police",
                        "police", reader)
                3 -> abroad = stringAdapter.d(reader) ?: throw Util.unexpectedNull("abroad",
                        "abroad_assistance", reader)
                4 -> phoneAfterSentRequest = stringAdapter.d(reader) ?: throw Util.unexpectedNull("phoneAfterSentRequest",
                        "package_sent_successfully", reader)
                5 -> type = stringAdapter.d(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
            }
        }
        // Required fields are checked only after the whole object has been read, so key order does
        // not matter.
        reader.e()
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

    override fun l(writer: JsonWriter, numbers: EmergencyNumbers?) {
        // Null values are rejected; writing nullable values needs a null-safe wrapper.
        if (numbers == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six keys are always written, including type when it holds its default.
        writer.c()
        writer.o("adac")
        stringAdapter.l(writer, numbers.adac)
        writer.o("euro")
        stringAdapter.l(writer, numbers.euro)
        writer.o("police")
        stringAdapter.l(writer, numbers.police)
        writer.o("abroad_assistance")
        stringAdapter.l(writer, numbers.abroad)
        writer.o("package_sent_successfully")
        stringAdapter.l(writer, numbers.phoneAfterSentRequest)
        writer.o("type")
        stringAdapter.l(writer, numbers.type)
        writer.i()
    }

    override fun toString(): String {
        val sb = StringBuilder(38)
        sb.append("GeneratedJsonAdapter(").append("EmergencyNumbers").append(')')
        return sb.toString()
    }
}
