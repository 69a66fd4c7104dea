/*
 * Converts TopicsDocument to and from JSON with the keys "categories" and "hidden", passing each
 * list to an element adapter from the Moshi instance. fromJson records in a bit mask which keys
 * appeared. When both did, it calls the constructor directly; otherwise it calls the defaults
 * constructor reflectively so absent lists take their defaults. That constructor is resolved once
 * and cached, and toJson always writes both keys.
 */
package de.renmeno.mobile.firstaidcomponent.business

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TopicsDocumentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TopicsDocument>() {

    /**
     * Option indices 0 and 1 correspond to mask bits 0 and 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("categories", "hidden")

    private val categoriesAdapter: JsonAdapter<List<CategoryInfo>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        CategoryInfo::class.java), emptySet(), "categories")

    private val hiddenPagesAdapter: JsonAdapter<List<HiddenPageInfo>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        HiddenPageInfo::class.java), emptySet(), "hiddenPages")

    @Volatile
    private var cachedConstructor: Constructor<TopicsDocument>? = null

    override fun fromJson(reader: JsonReader): TopicsDocument {
        var result: List<CategoryInfo>? = null
        var result1: List<HiddenPageInfo>? = null
        // Starts with every bit set; bit 0 is cleared for "categories" and bit 1 for "hidden", so
        // with both keys present, -1 and 1.inv() and 2.inv() gives -4.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {

            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    result = categoriesAdapter.fromJson(reader)
                    result
                            ?: throw Util.unexpectedNull("categories", "categories", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // A repeated "hidden" key overwrites the earlier list.
                    result1 = hiddenPagesAdapter.fromJson(reader)
                    result1
                            ?: throw Util.unexpectedNull("hiddenPages", "hidden", reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }

        reader.endObject()
        // Example: with only "categories" present the mask is -2, so the else branch runs with bit
        // 1 still set and hiddenPages takes its empty-list default.
        if (mask0 == -4) {

            // The casts hold because mask -4 proves both lists were assigned non-null values.
            @Suppress("UNCHECKED_CAST")
            return TopicsDocument(categories = result as List<CategoryInfo>,
                hiddenPages = result1 as List<HiddenPageInfo>
            )
        } else {
            // Missing values are filled in by the synthetic defaults constructor
            val localConstructor: Constructor<TopicsDocument> = this.cachedConstructor ?: TopicsDocument::class.java.getDeclaredConstructor(List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
            // Arguments follow the constructor's parameter order: both lists (null where absent),
            // the mask, then null for the marker parameter.
            return localConstructor.newInstance(
                result,
                result1,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: TopicsDocument?
    ) {
        // Only non-null values are accepted; callers that need null output wrap the adapter with
        // nullSafe().
        if (value == null) {

            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("categories")
        categoriesAdapter.toJson(writer, value.categories)
        writer.name("hidden")
        hiddenPagesAdapter.toJson(writer, value.hiddenPages)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(TopicsDocument)"
}
