/*
 * Reads and writes GalmeniaResponse as a JSON object keyed "IntermediateClaimId", "CorrelationID"
 * and "ChannelID". fromJson collects each recognized member into a local nullable variable and
 * skips unknown names. It checks for required members only after the whole object is consumed,
 * then builds the response. Two string adapters come from Moshi: a non-null one shared by both
 * ids, and a nullable one for the channel. toJson writes all three names in a fixed order.
 */
package de.renmeno.mobile.galmenia.apil.service.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GalmeniaResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GalmeniaResponse>() {
  /**
   * selectName returns the position in this list, so indices 0, 1 and 2 in fromJson depend on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("IntermediateClaimId",
      "CorrelationID", "ChannelID")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "intermediateClaimId")

  /**
   * A separate nullable adapter lets ChannelID accept a JSON null without throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "channelId")

  override fun fromJson(reader: JsonReader): GalmeniaResponse {
    var intermediateClaimId: String? = null
    var correlationId: String? = null
    var channelId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          intermediateClaimId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "intermediateClaimId", "IntermediateClaimId", reader)
        }
        1 -> {
          correlationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "correlationId", "CorrelationID", reader)
        }
        // No null check here, so an explicit null and an absent ChannelID both end with channelId
        // null.
        2 -> {
          channelId = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"IntermediateClaimId":"a","CorrelationID":"b"} yields channelId null, while
    // dropping CorrelationID throws missingProperty.
    return GalmeniaResponse(
        intermediateClaimId = intermediateClaimId ?: throw Util.missingProperty(
            "intermediateClaimId", "IntermediateClaimId", reader),
        correlationId = correlationId ?: throw Util.missingProperty("correlationId",
            "CorrelationID", reader),
        channelId = channelId
    )
  }

  override fun toJson(writer: JsonWriter, value: GalmeniaResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("IntermediateClaimId")
    stringAdapter.toJson(writer, value.intermediateClaimId)
    writer.name("CorrelationID")
    stringAdapter.toJson(writer, value.correlationId)
    // Whether a null ChannelID appears in the output depends on the writer's serializeNulls
    // setting.
    writer.name("ChannelID")
    nullableStringAdapter.toJson(writer, value.channelId)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GalmeniaResponse").append(')')
    }
}
