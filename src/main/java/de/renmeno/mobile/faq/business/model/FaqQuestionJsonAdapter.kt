/*
 * Converts FaqQuestion to and from JSON, using one shared String adapter for both fields. fromJson
 * collects "title" and "answer" in any order, skips other keys and requires both before building
 * the question.
 */
package de.renmeno.mobile.faq.business.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FaqQuestionJsonAdapter(moshi: Moshi) : JsonAdapter<FaqQuestion>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "answer")
    /**
     * Serves both title and answer. The name "title" passed here only labels errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "title")
    override fun fromJson(reader: JsonReader): FaqQuestion {
        reader.beginObject()
        var title: String? = null
        var answer: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> title = (this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader))
                // An explicit null answer throws, and the error names "answer".
                1 -> answer = (this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answer", "answer", reader))
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction happens after endObject, so every parsed question has expanded set to false
        // and searchTerm set to null. For example, {"answer":"x"} alone throws for the missing
        // "title".
        return FaqQuestion(title = title ?: throw Util.missingProperty("title", "title", reader), answer = answer ?: throw Util.missingProperty("answer", "answer", reader))
    }
    override fun toJson(writer: JsonWriter, value: FaqQuestion?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes only title, then answer, so the transient UI fields are lost when a question is
        // serialized.
        writer.beginObject()
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("answer")
        this.stringAdapter.toJson(writer, value.answer)
        writer.endObject()
    }
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("FaqQuestion").append(')')
            }
}
