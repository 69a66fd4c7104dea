/*
 * Maps a QuizInfo to and from a JSON object. One nullable String adapter and one list-of-Question
 * adapter convert the fields. fromJson records in a bit mask which defaulted keys arrived. It then
 * calls the primary constructor, or a reflective defaults constructor that is cached in
 * constructorRef.
 */
package de.renmeno.mobile.firstaidcomponent.business

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

//generated with moshi code gen
internal class QuizInfoJsonAdapter(moshi: Moshi) : JsonAdapter<QuizInfo>() {
    @Suppress("RemoveExplicitTypeArguments", "ConvertArgumentToSet")
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "icon", "largeImage", "related",
        "questions")

    @Suppress("RemoveExplicitTypeArguments")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    @Suppress("RemoveExplicitTypeArguments")
    private val nullableListOfNullableQuestionAdapter: JsonAdapter<List<Question>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Question::class.java), emptySet(), "questions")

    override fun fromJson(reader: JsonReader): QuizInfo {
        var id: String? = null
        var title: String? = null
        var icon: String? = null
        var largeImage: String? = null
        var relatedTopicsId: String? = null
        var questions: List<Question>? = null
        // A set bit means "use the default". Bits 4 and 5 stand for relatedTopicsId and questions.
        var mask1 = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> icon = stringAdapter.fromJson(reader)
                3 -> largeImage = stringAdapter.fromJson(reader)
                4 -> {
                    relatedTopicsId = stringAdapter.fromJson(reader)
                    // Clears bit 4 (0x10) even when the value read is null, so "related": null
                    // keeps null instead of the default.
                    mask1 = mask1 and 0xffffffef.toInt()
                }
                5 -> {
                    questions = nullableListOfNullableQuestionAdapter.fromJson(reader)
                    // Clears bit 5 (0x20), so "questions": null gives null rather than an empty
                    // list.
                    mask1 = mask1 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // Both optional properties present: no defaults needed
        return if (mask1 == 0xffffffcf.toInt()) {
            QuizInfo(
                id = id,
                title = title,
                icon = icon,
                largeImage = largeImage,
                relatedTopicsId = relatedTopicsId,
                questions = questions
            )
        } else {
            // When only "related" is present, the mask is 0xffffffef and bit 5 is still set, so
            // questions becomes emptyList().
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<QuizInfo> = this.constructorRef ?:
                    QuizInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, List::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Takes the six values in declared order, then the mask and a null marker. Any value
            // whose bit is set is replaced by its default.
            localConstructor.newInstance(
                id,
                title,
                icon,
                largeImage,
                relatedTopicsId,
                questions,
                mask1,
                null
            )
        }
    }

    /**
     * Volatile, so a constructor stored by one thread is seen by others. Concurrent first calls
     * may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<QuizInfo>? = null

    override fun toJson(writer: JsonWriter, value_: QuizInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("largeImage")
        stringAdapter.toJson(writer, value_.largeImage)
        writer.name("related")
        stringAdapter.toJson(writer, value_.relatedTopicsId)
        writer.name("questions")
        nullableListOfNullableQuestionAdapter.toJson(writer, value_.questions)
        writer.endObject()
    }

    /**
     * 30 is the exact length of "GeneratedJsonAdapter(QuizInfo)".
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("QuizInfo").append(')')
    }
}
