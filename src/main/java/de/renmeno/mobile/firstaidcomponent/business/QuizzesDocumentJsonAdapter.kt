/*
 * Converts JSON objects of the form {"quizzes": [...]} to and from QuizzesDocument, passing each
 * list element to a QuizInfo adapter from the Moshi instance. fromJson records in a bit mask
 * whether the known key appeared. It then picks either the plain constructor or a reflective
 * defaults constructor, which is looked up once and cached. toJson always writes the single
 * "quizzes" key.
 */
package de.renmeno.mobile.firstaidcomponent.business

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QuizzesDocumentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuizzesDocument>() {

    /**
     * selectName returns index 0 of these options for the "quizzes" key and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("quizzes")

    private val quizzesAdapter: JsonAdapter<List<QuizInfo>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        QuizInfo::class.java), emptySet(), "quizzes")

    /**
     * Volatile, so a constructor cached by one thread is visible to others; a race between threads
     * only repeats the lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<QuizzesDocument>? = null

    override fun fromJson(reader: JsonReader): QuizzesDocument {
        var result: List<QuizInfo>? = null
        // All bits set means every parameter takes its default; bit 0 is cleared once "quizzes" is
        // read, so a present key leaves -2.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {

            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated "quizzes" key overwrites the earlier list; a JSON null fails at
                    // once instead of falling back to the default.
                    result = quizzesAdapter.fromJson(reader)
                    result
                        ?: throw Util.unexpectedNull("quizzes", "quizzes", reader)
                    mask0 = mask0 and 1.inv()
                }
            }
        }

        reader.endObject()
        if (mask0 == -2) {

            // The cast holds because mask -2 proves that result was assigned a non-null list.
            @Suppress("UNCHECKED_CAST")
            return QuizzesDocument(quizzes = result as List<QuizInfo>)
        } else {
            // Missing values are filled in by the synthetic defaults constructor
            val localConstructor: Constructor<QuizzesDocument> = this.cachedConstructor ?: QuizzesDocument::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
            // Arguments follow the constructor's parameter order: the list (null when absent), the
            // mask, then null for the marker; mask -1 makes quizzes take its declared default.
            return localConstructor.newInstance(
                result,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: QuizzesDocument?
    ) {
        if (value == null) {

            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("quizzes")
        quizzesAdapter.toJson(writer, value.quizzes)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(QuizzesDocument)"
}
