/*
 * Converts GalmeniaInstructions to and from a JSON object with five keys. One String adapter
 * serves all four text fields, while Target goes to the adapter Moshi resolves for GalmeniaTarget.
 * fromJson starts every field as null and fills those whose keys appear. It skips unknown keys
 * together with their values and builds the object after endObject. toJson writes the five keys in
 * a fixed order.
 */
package de.renmeno.mobile.galmenia.apil.messages.domain

import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GalmeniaInstructionsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GalmeniaInstructions>() {
  /**
   * The position in this list is the selectName result; for example, ServiceType gives 3 and so
   * fills serviceType.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ClaimUri",
      "ServiceProviderSystem", "InstructionUri", "ServiceType", "Target")

  /**
   * Shared by all four string fields; the label passed here names only claimUri.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "claimUri")

  private val targetAdapter: JsonAdapter<GalmeniaTarget?> =
      moshi.adapter(GalmeniaTarget::class.java, emptySet(), "target")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): GalmeniaInstructions {
    var claimUri: String? = null
    var serviceProviderSystem: String? = null
    var instructionUri: String? = null
    var serviceType: String? = null
    var target: GalmeniaTarget? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key not in options returns -1, and skipName then skipValue drop it, so extra fields do
      // not stop parsing.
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
    reader.endObject()
    return GalmeniaInstructions(
        claimUri = claimUri,
        serviceProviderSystem = serviceProviderSystem,
        instructionUri = instructionUri,
        serviceType = serviceType,
        target = target
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: GalmeniaInstructions?) {
    // A null value throws; wrapping the adapter in nullSafe() is the way to write a nullable
    // GalmeniaInstructions.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("GalmeniaInstructions").append(')') }
}
