/*
 * Converts FaqCategory to and from JSON, mapping only "title" and "questions". fromJson accepts
 * keys in any order and ignores unknown ones. It builds the category only after the loop, so
 * expanded and searchTerm keep their defaults of false and null.
 */
package de.renmeno.mobile.faq.business.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FaqCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<FaqCategory>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "questions")
    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "title")
    /**
     * Decodes the list of questions, converting each element through the FaqQuestion adapter that
     * Moshi supplies.
     */
    private val questionsAdapter: JsonAdapter<List<FaqQuestion>> = moshi.adapter(Types.newParameterizedType(List::class.java, FaqQuestion::class.java), setOf(), "questions")
    override fun fromJson(reader: JsonReader): FaqCategory {
        reader.beginObject()
        var title: String? = null
        var questions: List<FaqQuestion>? = null
        while (reader.hasNext()) {
            // selectName returns the matching option index, 0 for "title" and 1 for "questions",
            // or -1 for any other key.
            when (reader.selectName(this.options)) {
                // A null value fails here at once. A missing key is a separate case that is
                // detected only after the loop.
                0 -> title = (this.titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader))
                1 -> questions = (this.questionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questions", "questions", reader))
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both keys are required. For example, {"title":"A"} throws for the missing "questions"
        // once the object has been closed.
        return FaqCategory(title = title ?: throw Util.missingProperty("title", "title", reader), questions = questions ?: throw Util.missingProperty("questions", "questions", reader))
    }
    override fun toJson(writer: JsonWriter, value: FaqCategory?): Unit {
        if (value == null) {
            // Null input is rejected instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes title, then questions. Because the transient fields are dropped, a round trip
        // resets expanded to false and searchTerm to null.
        writer.beginObject()
        writer.name("title")
        this.titleAdapter.toJson(writer, value.title)
        writer.name("questions")
        this.questionsAdapter.toJson(writer, value.questions)
        writer.endObject()
    }
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("FaqCategory").append(')')
            }
}
