/*
 * Converts CategoryInfo to and from JSON objects with Moshi. fromJson matches each key against a
 * fixed name table and hands the value to a delegate adapter for its type. It also records in a
 * bitmask which of the two defaulted list fields were present. That bitmask decides whether the
 * plain constructor is enough or whether the Kotlin defaults constructor must be found by
 * reflection and cached for later calls. toJson writes all eight keys in table order.
 */
package de.renmeno.mobile.firstaidcomponent.business

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CategoryInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryInfo>() {

    /**
     * The order here must match the when branches in fromJson, because selectName returns the
     * position of the matched key or -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id", "title", "subtitle",
            "icon", "directContent", "description", "topics", "related")

    /**
     * One delegate serves all six nullable text fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableListOfTopicInfoAdapter: JsonAdapter<List<TopicInfo>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, TopicInfo::class.java),
                    emptySet(), "topics")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "relatedCategoriesIds")

    /**
     * Cached defaults constructor, looked up on the first fromJson call that needs it; fromJson
     * reads it once into a local so the null check and the use see the same value.
     */
    @Volatile private var constructorRef: Constructor<CategoryInfo>? = null

    override fun fromJson(reader: JsonReader): CategoryInfo? {
        // All 32 bits start set. Bit 6 (topics) and bit 7 (related) are cleared when their key is
        // read, and a bit still set tells the defaults constructor to use that parameter's
        // default.
        var mask0 = -1

        var id_: String? = null
        var title_: String? = null
        var subtitle_: String? = null
        var icon_: String? = null
        var directContent_: String? = null
        var description_: String? = null
        var topics_: List<TopicInfo>? = null
        var relatedCategoriesIds_: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id_ = nullableStringAdapter.fromJson(reader)

                1 -> title_ = nullableStringAdapter.fromJson(reader)
                2 -> subtitle_ = nullableStringAdapter.fromJson(reader)
                3 -> icon_ = nullableStringAdapter.fromJson(reader)
                4 -> directContent_ = nullableStringAdapter.fromJson(reader)
                5 -> description_ = nullableStringAdapter.fromJson(reader)
                6 -> {
                    topics_ = nullableListOfTopicInfoAdapter.fromJson(reader)
                    // 0xffffffbf clears bit 6 only. An explicit JSON null still clears it, so
                    // topics ends up null rather than the empty default.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    relatedCategoriesIds_ = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Keys not in the table are skipped together with their whole value, so extra
                    // fields do not stop the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xffffff3f is -1 with bits 6 and 7 cleared, meaning both lists were present and no
        // default is needed. For example, JSON with topics but no related leaves 0xffffffbf and
        // takes the else branch, where related becomes an empty list.
        if (mask0 == 0xffffff3f.toInt()) {
            return CategoryInfo(
                    id_,
                    title_,
                    subtitle_,
                    icon_,
                    directContent_,
                    description_,
                    topics_,
                    relatedCategoriesIds_
            )
        } else {
            // Reflectively invoke with default bitmask values
            val localConstructor: Constructor<CategoryInfo>? = constructorRef
            val componentConstructor = if (localConstructor == null) {
                // The parameter list mirrors the defaults constructor: the eight properties, an
                // Int mask, then the marker type. List erases to the same Java class as
                // MutableList.
                constructorRef = CategoryInfo::class.java.getDeclaredConstructor(
                        *arrayOf<Class<*>?>(
                                String::class.java,
                                String::class.java,
                                String::class.java,
                                String::class.java,
                                String::class.java,
                                String::class.java,
                                MutableList::class.java,
                                MutableList::class.java,
                                Int::class.java,
                                Util.DEFAULT_CONSTRUCTOR_MARKER
                        ))
                constructorRef
            } else localConstructor
            // Passes mask0 so any list that was not read takes its default; the final null fills
            // the marker parameter.
            val result = componentConstructor!!.newInstance(
                    id_,
                    title_,
                    subtitle_,
                    icon_,
                    directContent_,
                    description_,
                    topics_,
                    relatedCategoriesIds_,
                    mask0,
                    null
            )

            return result
        }
    }

    override fun toJson(writer: JsonWriter, value_: CategoryInfo?): Unit {
        // Writing needs a non-null value; callers with nullable values need the nullSafe wrapper
        // named in the message.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_?.id)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value_?.title)

        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_?.subtitle)

        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_?.icon)

        writer.name("directContent")
        nullableStringAdapter.toJson(writer, value_?.directContent)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value_?.description)

        writer.name("topics")
        nullableListOfTopicInfoAdapter.toJson(writer, value_?.topics)

        writer.name("related")
        nullableListOfStringAdapter.toJson(writer, value_?.relatedCategoriesIds)

        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CategoryInfo").append(')')
    }
}
