/*
 * Converts JSON objects with a required "progressList" array to and from QuizzesResultDocument,
 * passing list elements to a QuizResult adapter from the Moshi instance. Unknown keys are skipped.
 * A null or absent list fails the read, because the property has no default to fall back on, so no
 * mask or reflective constructor is needed.
 */
package de.renmeno.mobile.firstaidcomponent.business

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class QuizzesResultDocumentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuizzesResultDocument>() {

    private val options: JsonReader.Options = JsonReader.Options.of("progressList")

    private val progressListAdapter: JsonAdapter<List<QuizResult>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        QuizResult::class.java), emptySet(), "progressList")

    override fun fromJson(reader: JsonReader): QuizzesResultDocument {
        var result: List<QuizResult>? = null
        reader.beginObject()

        while (reader.hasNext()) {

            // selectName returns 0 for "progressList" and -1 for any other name, whose value is
            // then skipped whole, including nested arrays or objects.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier list.
                    result = progressListAdapter.fromJson(reader)
                    result
                        ?: throw Util.unexpectedNull("progressList", "progressList", reader)
                }
            }
        }
        reader.endObject()

        // This check runs after the whole object is consumed, so an absent key is reported with
        // the reader's path at the end of the object.
        return QuizzesResultDocument(progressList = result
            ?: throw Util.missingProperty("progressList", "progressList", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: QuizzesResultDocument?
    ) {
        // Only non-null values are accepted; callers that need null output wrap the adapter with
        // nullSafe().
        if (value == null) {

            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("progressList")
        progressListAdapter.toJson(writer, value.progressList)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(QuizzesResultDocument)"
}
