/*
 * Reads and writes a Faq as a JSON object whose one known key, "sections", holds the category
 * list. The list itself is handled by a Moshi adapter for List<FaqCategory>. Reading skips every
 * other key, and writing emits only that key.
 */
package de.renmeno.mobile.faq.business.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FaqJsonAdapter(moshi: Moshi) : JsonAdapter<Faq>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sections")
    /**
     * No qualifier annotations are passed, so this is the plain adapter Moshi has registered for a
     * list of FaqCategory.
     */
    private val categoriesAdapter: JsonAdapter<List<FaqCategory>> = moshi.adapter(Types.newParameterizedType(List::class.java, FaqCategory::class.java), setOf(), "categories")
    override fun fromJson(reader: JsonReader): Faq {
        reader.beginObject()
        var categories: List<FaqCategory>? = null
        while (reader.hasNext()) {
            // selectName gives 0 for "sections" and -1 for any other key; if "sections" appears
            // twice, the later value replaces the earlier one.
            when (reader.selectName(this.options)) {
                // A JSON null under "sections" fails at once, naming both the property and its
                // JSON key.
                0 -> categories = (this.categoriesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categories", "sections", reader))
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no "sections" key fails here, after the whole object has been consumed.
        return Faq(categories = categories ?: throw Util.missingProperty("categories", "sections", reader))
    }
    override fun toJson(writer: JsonWriter, value: Faq?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sections")
        this.categoriesAdapter.toJson(writer, value.categories)
        writer.endObject()
    }
    /**
     * Capacity 25 fits the result exactly: 21 characters for "GeneratedJsonAdapter(", 3 for "Faq"
     * and 1 for ")".
     */
    override fun toString(): String = buildString(25) {
            append("GeneratedJsonAdapter(").append("Faq").append(')')
            }
}
