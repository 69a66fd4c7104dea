/*
 * Converts GalmeniaInstructionRegistration to and from a JSON object with keys CreationTimestamp,
 * ETA and Instruction. The nested ETA and Instruction values go to whatever adapters Moshi
 * resolves for their types, so this adapter handles only the outer object. Keys absent from the
 * input leave their field null. Unknown keys are skipped whole, along with any nested content.
 */
package de.renmeno.mobile.galmenia.apil.messages.domain

import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GalmeniaInstructionRegistrationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GalmeniaInstructionRegistration>() {
  /**
   * selectName maps these keys to 0, 1 and 2 for the when branches in fromJson, so reordering this
   * list without changing them swaps fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("CreationTimestamp",
      "ETA", "Instruction")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "string")

  /**
   * Nested objects are read by the adapters Moshi resolves for GalmeniaETA and
   * GalmeniaInstructions.
   */
  private val etaAdapter: JsonAdapter<GalmeniaETA?> =
      moshi.adapter(GalmeniaETA::class.java, emptySet(), "eta")

  private val instructionAdapter: JsonAdapter<GalmeniaInstructions?> =
      moshi.adapter(GalmeniaInstructions::class.java, emptySet(), "instruction")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): GalmeniaInstructionRegistration {
    // Holds the CreationTimestamp value, which ends up in the property named string.
    var creationTimestamp: String? = null
    var eta: GalmeniaETA? = null
    var instruction: GalmeniaInstructions? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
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
    return GalmeniaInstructionRegistration(
        string = creationTimestamp,
        eta = eta,
        instruction = instruction
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: GalmeniaInstructionRegistration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, whatever order they arrived in.
    writer.beginObject()
    writer.name("CreationTimestamp")
    stringAdapter.toJson(writer, value_.string)
    writer.name("ETA")
    etaAdapter.toJson(writer, value_.eta)
    writer.name("Instruction")
    instructionAdapter.toJson(writer, value_.instruction)
    writer.endObject()
  }

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("GalmeniaInstructionRegistration")
          .append(')') }
}
