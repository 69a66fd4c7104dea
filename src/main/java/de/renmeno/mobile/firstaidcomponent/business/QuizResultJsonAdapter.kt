/*
 * Maps a QuizResult to and from a JSON object whose five properties are all required and non-null.
 * fromJson keeps each recognised key in a nullable local and skips unknown keys. A repeated key
 * keeps its last value. An explicit JSON null fails at once with unexpectedNull. A key that never
 * appeared fails after endObject with missingProperty.
 */
package de.renmeno.mobile.firstaidcomponent.business

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

//generated with moshi code gen
internal class QuizResultJsonAdapter(moshi: Moshi) : JsonAdapter<QuizResult>() {
    @Suppress("RemoveExplicitTypeArguments", "ConvertArgumentToSet")
    private val options: JsonReader.Options = JsonReader.Options.of("quizId", "correctAnswers", "wrongAnswers",
        "totalCount", "timeStamp")

    @Suppress("RemoveExplicitTypeArguments")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "quizId")

    @Suppress("RemoveExplicitTypeArguments")
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Int::class.javaObjectType), emptySet(), "correctAnswers")

    @Suppress("RemoveExplicitTypeArguments")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "totalCount")

    @Suppress("RemoveExplicitTypeArguments")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "timeStamp")

    override fun fromJson(reader: JsonReader): QuizResult {
        // Null here means "key not seen yet", because QuizResult has no defaults to fall back on.
        var quizId: String? = null
        var correctAnswers: List<Int>? = null
        var wrongAnswers: List<Int>? = null
        var totalCount: Int? = null
        var timeStamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Rejects "quizId": null before the object ends, and the error names both the
                    // property and the JSON key.
                    quizId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quizId", "quizId", reader)
                }
                1 -> {
                    correctAnswers = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("correctAnswers",
                        "correctAnswers", reader)
                }
                2 -> {
                    wrongAnswers = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wrongAnswers",
                        "wrongAnswers", reader)
                }
                3 -> {
                    totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount", "totalCount",
                        reader)
                }
                4 -> {
                    timeStamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeStamp", "timeStamp",
                        reader)
                }
            }
        }
        reader.endObject()
        // The Elvis checks run in argument order, so if quizId and totalCount are both missing,
        // the error names quizId.
        return QuizResult(
            quizId = quizId ?: throw Util.missingProperty("quizId", "quizId", reader),
            correctAnswers = correctAnswers ?: throw Util.missingProperty("correctAnswers", "correctAnswers",
                reader),
            wrongAnswers = wrongAnswers ?: throw Util.missingProperty("wrongAnswers", "wrongAnswers", reader),
            totalCount = totalCount ?: throw Util.missingProperty("totalCount", "totalCount", reader),
            timeStamp = timeStamp ?: throw Util.missingProperty("timeStamp", "timeStamp", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: QuizResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("quizId")
        stringAdapter.toJson(writer, value_.quizId)
        writer.name("correctAnswers")
        listOfIntAdapter.toJson(writer, value_.correctAnswers)
        writer.name("wrongAnswers")
        listOfIntAdapter.toJson(writer, value_.wrongAnswers)
        writer.name("totalCount")
        intAdapter.toJson(writer, value_.totalCount)
        writer.name("timeStamp")
        longAdapter.toJson(writer, value_.timeStamp)
        writer.endObject()
    }

    /**
     * 32 is the exact length of "GeneratedJsonAdapter(QuizResult)".
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("QuizResult").append(')')
    }
}
