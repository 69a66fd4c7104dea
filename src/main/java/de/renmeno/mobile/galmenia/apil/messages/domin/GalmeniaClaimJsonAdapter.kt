/*
 * Converts GalmeniaClaim to and from JSON objects for Moshi, using a single String adapter for all
 * seven properties. fromJson collects values into locals keyed by their position in options and
 * then calls the constructor once. Because GalmeniaClaim declares no defaults, an absent key
 * simply leaves its local null, so no mask or reflective constructor is needed. toJson writes the
 * same seven keys in declaration order.
 */
package de.renmeno.mobile.galmenia.apil.messages.domin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GalmeniaClaimJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GalmeniaClaim>() {
  /**
   * Positions here are the indices that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("intermediateClaimId", "lobCode",
      "lossDate", "claimSource", "lastChangeTimestamp", "publicId", "updateTime")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "intermediateClaimId")

  override fun fromJson(reader: JsonReader): GalmeniaClaim {
    var intermediateClaimId: String? = null
    var lobCode: String? = null
    var lossDate: String? = null
    var claimSource: String? = null
    var lastChangeTimestamp: String? = null
    var publicId: String? = null
    var updateTime: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key repeats, the later value overwrites the earlier one.
        0 -> intermediateClaimId = stringAdapter.fromJson(reader)
        1 -> lobCode = stringAdapter.fromJson(reader)
        2 -> lossDate = stringAdapter.fromJson(reader)
        3 -> claimSource = stringAdapter.fromJson(reader)
        4 -> lastChangeTimestamp = stringAdapter.fromJson(reader)
        5 -> publicId = stringAdapter.fromJson(reader)
        6 -> updateTime = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched name, so both the name and its value are
          // skipped before the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GalmeniaClaim(
        intermediateClaimId = intermediateClaimId,
        lobCode = lobCode,
        lossDate = lossDate,
        claimSource = claimSource,
        lastChangeTimestamp = lastChangeTimestamp,
        publicId = publicId,
        updateTime = updateTime
    )
  }

  /**
   * Throws on a null object rather than writing JSON null; every property is written, and null
   * values are handled according to the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: GalmeniaClaim?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("intermediateClaimId")
    stringAdapter.toJson(writer, value_.intermediateClaimId)
    writer.name("lobCode")
    stringAdapter.toJson(writer, value_.lobCode)
    writer.name("lossDate")
    stringAdapter.toJson(writer, value_.lossDate)
    writer.name("claimSource")
    stringAdapter.toJson(writer, value_.claimSource)
    writer.name("lastChangeTimestamp")
    stringAdapter.toJson(writer, value_.lastChangeTimestamp)
    writer.name("publicId")
    stringAdapter.toJson(writer, value_.publicId)
    writer.name("updateTime")
    stringAdapter.toJson(writer, value_.updateTime)
    writer.endObject()
  }

  /**
   * Capacity 38 covers the 35-character result.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("GalmeniaClaim").append(')') } }
