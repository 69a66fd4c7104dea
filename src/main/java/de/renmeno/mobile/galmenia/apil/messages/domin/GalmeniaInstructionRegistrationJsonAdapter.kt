/*
 * Reads and writes GalmeniaInstructionRegistration as a JSON object, passing each field to a Moshi
 * adapter that is resolved once at construction. The nested ETA and Instruction values go through
 * the adapters Moshi supplies for GalmeniaETA and GalmeniaInstructions, so parsing recurses into
 * those objects.
 */
package de.renmeno.mobile.galmenia.apil.messages.domin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON serialization for [GalmeniaInstructionRegistration] using generated code from [JsonClass] annotation.
 */
public class GalmeniaInstructionRegistrationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GalmeniaInstructionRegistration>() {
    /**
     * Order matters: selectName returns 0 for CreationTimestamp, 1 for ETA and 2 for Instruction,
     * which matches the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("CreationTimestamp", "ETA", "Instruction")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "string")

    private val etaAdapter: JsonAdapter<GalmeniaETA?> =
        moshi.adapter(GalmeniaETA::class.java, emptySet(), "eta")

    private val instructionAdapter: JsonAdapter<GalmeniaInstructions?> =
        moshi.adapter(GalmeniaInstructions::class.java, emptySet(), "instruction")

    override fun fromJson(reader: JsonReader): GalmeniaInstructionRegistration {
        var creationTimestamp: String? = null
        var eta: GalmeniaETA? = null
        var instruction: GalmeniaInstructions? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For an object with the keys ETA and Extra, ETA is parsed by the nested adapter,
            // Extra gets -1 and is skipped, and the other two fields stay null.
            when (reader.selectName(options)) {
                0 -> creationTimestamp = stringAdapter.fromJson(reader)
                1 -> eta = etaAdapter.fromJson(reader)
                2 -> instruction = instructionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The local creationTimestamp becomes the property named string.
        return GalmeniaInstructionRegistration(
            string = creationTimestamp,
            eta = eta,
            instruction = instruction,
        )
    }

    override fun toJson(writer: JsonWriter, value_: GalmeniaInstructionRegistration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are still handed to their adapters; whether they appear in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("CreationTimestamp")
        stringAdapter.toJson(writer, value_.string)
        writer.name("ETA")
        etaAdapter.toJson(writer, value_.eta)
        writer.name("Instruction")
        instructionAdapter.toJson(writer, value_.instruction)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(56) {
            append("GeneratedJsonAdapter(").append("GalmeniaInstructionRegistration").append(')')
        }
}
