/*
 * Reads and writes TopicInfo as a JSON object with the keys "pageId", "icon" and "title". A single
 * non-null String adapter serves both pageId and title, while a nullable one handles icon. Unknown
 * keys are skipped. A JSON null for a required key fails at once, and an absent required key fails
 * after the object ends.
 */
package de.renmeno.mobile.firstaidcomponent.business

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TopicInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TopicInfo>() {

    /**
     * Option indices 0, 1 and 2 select the pageId, icon and title branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pageId", "icon", "title")

    private val pageIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "pageId")

    /**
     * javaObjectType requests the boxed String type, so this adapter may return null for a JSON
     * null icon.
     */
    private val iconAdapter: JsonAdapter<String?> = moshi.adapter(String::class.javaObjectType, emptySet(), "icon")

    override fun fromJson(reader: JsonReader): TopicInfo {
        var pageId: String? = null
        var icon: String? = null
        var title: String? = null
        reader.beginObject()

        while (reader.hasNext()) {

            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> pageId = pageIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pageId", "pageId", reader)
                // A null or absent icon leaves the variable null without error.
                1 -> icon = iconAdapter.fromJson(reader)
                // title is read with the same non-null String adapter as pageId, so a JSON null
                // title fails just as a null pageId does.
                2 -> title = pageIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
            }
        }
        reader.endObject()
        return TopicInfo(
            pageId = pageId ?: throw Util.missingProperty("pageId", "pageId", reader),
            icon = icon,
            title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: TopicInfo?
    ) {
        if (value == null) {

            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("pageId")
        pageIdAdapter.toJson(writer, value.pageId)
        writer.name("icon")
        // icon is passed even when it is null; whether the null pair appears in the output depends
        // on the writer's serializeNulls setting.
        iconAdapter.toJson(writer, value.icon)
        writer.name("title")
        pageIdAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(TopicInfo)"
}
