/*
 * Converts EmissionStandardDocument to and from JSON with Moshi. The emission_standards array goes
 * to a list adapter taken from the supplied Moshi instance, and that adapter resolves the adapter
 * for each EmissionStandard. Reading requires the field to be present and non-null, and writing
 * emits that one field.
 */
package de.renmeno.mobile.cardatacomponent.business

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EmissionStandardDocumentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EmissionStandardDocument>() {
    /**
     * selectName returns 0 for this single name and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("emission_standards")

    private val listOfOtherVehiclesAdapter: JsonAdapter<List<EmissionStandard>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, EmissionStandard::class.java),
                    emptySet(), "emissionStandards")

    override fun fromJson(reader: JsonReader): EmissionStandardDocument {
        var emissionStandards: List<EmissionStandard>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails at once, and if the key repeats, the last occurrence
                // wins.
                0 -> emissionStandards = listOfOtherVehiclesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emissionStandards",
                        "emission_standards", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Still null only when the key never appeared, e.g. input {} throws missingProperty
        // instead of yielding an empty list.
        return EmissionStandardDocument(
                emissionStandards = emissionStandards ?: throw Util.missingProperty("emissionStandards",
                        "emission_standards", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EmissionStandardDocument?) {
        // Null documents are rejected, so callers that need null output must wrap this adapter
        // with nullSafe().
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("emission_standards")
        listOfOtherVehiclesAdapter.toJson(writer, value_.emissionStandards)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("EmissionStandardDocument").append(')')
    }
}
