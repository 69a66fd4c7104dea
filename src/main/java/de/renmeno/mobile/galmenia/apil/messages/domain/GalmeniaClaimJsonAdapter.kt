/*
 * Converts GalmeniaClaim to and from a JSON object using one shared String adapter. fromJson walks
 * the object's keys and keeps each known value in a local. Once the object is closed, it calls the
 * primary constructor. toJson writes the seven keys back in the same order as the option list.
 */
package de.renmeno.mobile.galmenia.apil.messages.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Unlike the GalmeniaAuftrag adapter, this one needs no mask or reflective constructor, because
 * the class declares no defaults.
 */
class GalmeniaClaimJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GalmeniaClaim>() {
    /**
     * selectName returns the index of the matched key, and when branches 0 to 6 depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("intermediateClaimId",
        "lobCode", "lossDate", "claimSource", "lastChangeTimestamp", "publicId", "updateTime")

    /**
     * Serves all seven properties. The trailing name is only the first property that uses it.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "intermediateClaimId")

    /**
     * Never returns null: a missing key leaves its local null, and the constructor accepts that
     * because every property is nullable. beginObject fails unless the next token opens an object.
     */
    override fun fromJson(reader: JsonReader): GalmeniaClaim {
        reader.beginObject()
        var intermediateClaimId: String? = null
        var lobCode: String? = null
        var lossDate: String? = null
        var claimSource: String? = null
        var lastChangeTimestamp: String? = null
        var publicId: String? = null
        var updateTime: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is still pending after selectName, so skipName and
                    // skipValue together drop the unknown pair.
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> intermediateClaimId = stringAdapter.fromJson(reader)
                1 -> lobCode = stringAdapter.fromJson(reader)
                2 -> lossDate = stringAdapter.fromJson(reader)
                3 -> claimSource = stringAdapter.fromJson(reader)
                4 -> lastChangeTimestamp = stringAdapter.fromJson(reader)
                5 -> publicId = stringAdapter.fromJson(reader)
                6 -> updateTime = stringAdapter.fromJson(reader)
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

    override fun toJson(writer: JsonWriter, value: GalmeniaClaim?) {
        // The check comes before beginObject, so a null value leaves the writer untouched.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null properties are passed to the writer as well. Whether their names appear in the
        // output depends on its serializeNulls setting.
        writer.name("intermediateClaimId")
        stringAdapter.toJson(writer, value.intermediateClaimId)
        writer.name("lobCode")
        stringAdapter.toJson(writer, value.lobCode)
        writer.name("lossDate")
        stringAdapter.toJson(writer, value.lossDate)
        writer.name("claimSource")
        stringAdapter.toJson(writer, value.claimSource)
        writer.name("lastChangeTimestamp")
        stringAdapter.toJson(writer, value.lastChangeTimestamp)
        writer.name("publicId")
        stringAdapter.toJson(writer, value.publicId)
        writer.name("updateTime")
        stringAdapter.toJson(writer, value.updateTime)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 38 is exact: 21 chars for "GeneratedJsonAdapter(", 16 for
        // "GalmeniaClaim" and 1 for ')'.
        return StringBuilder(38).apply {
            append("GeneratedJsonAdapter(")
            append("GalmeniaClaim")
            append(')')
        }.toString()
    }
}
