/*
 * Converts BreakdownSituation to and from a JSON object, matching keys through a prebuilt option
 * table and sending both values through one shared nullable-integer adapter. Reading never fails
 * on absent keys, and writing emits both keys in a fixed order.
 */
package de.renmeno.mobile.galmenia.apil.service.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BreakdownSituationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BreakdownSituation>() {

    /**
     * The position of each name here is the index selectName returns, so it must stay in step with
     * the when branches in fromJson: "Gefaehrdung" is 0 and "Ereignis" is 1.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of(
                "Gefaehrdung",
                "Ereignis"
            )

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet<Annotation>(), "danger")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "BreakdownSituation" + ")"
    }

    override fun fromJson(reader: JsonReader): BreakdownSituation {
        var danger: Int? = null
        var eventType: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice keeps its last value, and a key never seen leaves its field null,
            // so an empty object yields BreakdownSituation(null, null).
            when (reader.selectName(options)) {
                0 -> danger = nullableIntAdapter.fromJson(reader)
                1 -> eventType = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return BreakdownSituation(
            danger, eventType
        )
    }

    override fun toJson(writer: JsonWriter, value: BreakdownSituation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("Gefaehrdung")
        nullableIntAdapter.toJson(writer, value.danger)
        writer.name("Ereignis")
        nullableIntAdapter.toJson(writer, value.eventType)
        writer.endObject()
    }
}
