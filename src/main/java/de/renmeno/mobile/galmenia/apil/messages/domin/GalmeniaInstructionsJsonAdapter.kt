/*
 * Maps GalmeniaInstructions to and from a JSON object. All four string fields share one String
 * adapter, and the nested Target goes through the adapter Moshi provides for GalmeniaTarget. Both
 * are obtained once in the constructor and reused on every call. fromJson fills local variables as
 * keys arrive, in any order, and builds the object only after the closing brace is consumed.
 */
package de.renmeno.mobile.galmenia.apil.messages.domin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON serialization for [GalmeniaInstructions] using generated code from [JsonClass] annotation.
 */
public class GalmeniaInstructionsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GalmeniaInstructions>() {
    /**
     * Each key's position is the index selectName returns, so reordering this list without
     * updating the when branches would send values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "ClaimUri",
            "ServiceProviderSystem",
            "InstructionUri",
            "ServiceType",
            "Target",
        )

    /**
     * Serves all four string properties even though the lookup names claimUri.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "claimUri")

    private val targetAdapter: JsonAdapter<GalmeniaTarget?> =
        moshi.adapter(GalmeniaTarget::class.java, emptySet(), "target")

    override fun fromJson(reader: JsonReader): GalmeniaInstructions {
        var claimUri: String? = null
        var serviceProviderSystem: String? = null
        var instructionUri: String? = null
        var serviceType: String? = null
        var target: GalmeniaTarget? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Example: with the keys ServiceType and then ClaimUri, index 3 and then index 0 fire,
            // and the missing keys leave their locals null.
            when (reader.selectName(options)) {
                0 -> claimUri = stringAdapter.fromJson(reader)
                1 -> serviceProviderSystem = stringAdapter.fromJson(reader)
                2 -> instructionUri = stringAdapter.fromJson(reader)
                3 -> serviceType = stringAdapter.fromJson(reader)
                4 -> target = targetAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The closing brace must be consumed before returning so that the reader sits after this
        // object for the caller.
        reader.endObject()
        return GalmeniaInstructions(
            claimUri = claimUri,
            serviceProviderSystem = serviceProviderSystem,
            instructionUri = instructionUri,
            serviceType = serviceType,
            target = target,
        )
    }

    override fun toJson(writer: JsonWriter, value_: GalmeniaInstructions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in the order of the options table, whatever order they were read
        // in.
        writer.beginObject()
        writer.name("ClaimUri")
        stringAdapter.toJson(writer, value_.claimUri)
        writer.name("ServiceProviderSystem")
        stringAdapter.toJson(writer, value_.serviceProviderSystem)
        writer.name("InstructionUri")
        stringAdapter.toJson(writer, value_.instructionUri)
        writer.name("ServiceType")
        stringAdapter.toJson(writer, value_.serviceType)
        writer.name("Target")
        targetAdapter.toJson(writer, value_.target)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(").append("GalmeniaInstructions").append(')')
        }
}
