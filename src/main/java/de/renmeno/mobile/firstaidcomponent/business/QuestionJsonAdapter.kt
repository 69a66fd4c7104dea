/*
 * Converts Question to and from JSON with Moshi. fromJson walks the object's keys once, storing
 * each known value in a local and skipping unknown ones. It then calls the constructor directly,
 * since no property has a default. toJson writes the six keys in the same order as the name table.
 */
package de.renmeno.mobile.firstaidcomponent.business

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class QuestionJsonAdapter(moshi: Moshi) : JsonAdapter<Question>() {

    /**
     * Positions 0 to 5 here are the numbers matched in fromJson's when; reordering one without the
     * other would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("question", "state", "answers",
            "correct", "hint", "image")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "question")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "answers")

    /**
     * javaObjectType requests java.lang.Integer rather than primitive int, so a JSON null reads as
     * null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "correct")

    override fun fromJson(reader: JsonReader): Question? {
        // Every local starts null, so any key missing from the JSON leaves that property null in
        // the result.
        var question_: String? = null
        var state_: String? = null
        var answers_: List<String>? = null
        var correct_: Int? = null
        var hint_: String? = null
        var image_: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> question_ = nullableStringAdapter.fromJson(reader)
                1 -> state_ = nullableStringAdapter.fromJson(reader)
                2 -> answers_ = nullableListOfStringAdapter.fromJson(reader)
                // A non-integer number or any other value type for correct makes the Int delegate
                // throw.
                3 -> correct_ = nullableIntAdapter.fromJson(reader)
                4 -> hint_ = nullableStringAdapter.fromJson(reader)
                5 -> image_ = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips both the unknown key and its value, however deeply the value is
                    // nested.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Question(
                question = question_,
                state = state_,
                answers = answers_,
                correct = correct_,
                hint = hint_,
                image = image_
        )
    }

    override fun toJson(writer: JsonWriter, value_: Question?): Unit {
        // A null value throws instead of being written as JSON null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("question")
        nullableStringAdapter.toJson(writer, value_?.question)

        writer.name("state")
        nullableStringAdapter.toJson(writer, value_?.state)

        writer.name("answers")
        nullableListOfStringAdapter.toJson(writer, value_?.answers)

        writer.name("correct")
        nullableIntAdapter.toJson(writer, value_?.correct)

        writer.name("hint")
        nullableStringAdapter.toJson(writer, value_?.hint)

        writer.name("image")
        nullableStringAdapter.toJson(writer, value_?.image)

        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Question").append(')')
    }
}
