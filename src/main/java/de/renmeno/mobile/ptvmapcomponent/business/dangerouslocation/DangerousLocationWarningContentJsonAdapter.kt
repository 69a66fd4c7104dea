/*
 * Converts DangerousLocationWarningContent to and from JSON objects whose only recognized field is
 * "localizations". Reading walks the object's names, hands that field's value to a list adapter
 * Moshi supplies for List<CouchbaseLocalization>, and skips any other name with its value. A null
 * list or a missing field throws instead of producing an object. Writing emits an object with that
 * single field through the same list adapter, and rejects a null value.
 */
package de.renmeno.mobile.ptvmapcomponent.business.dangerouslocation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.renmeno.mobile.core.db.CouchbaseLocalization

public class DangerousLocationWarningContentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DangerousLocationWarningContent>() {

    /**
     * Index 0 of these options selects the localizations branch in fromJson; any unlisted name
     * yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("localizations")

    private val listAdapter: JsonAdapter<List<CouchbaseLocalization>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            CouchbaseLocalization::class.java,
        ),
        emptySet(),
        "localizations",
    )

    public override fun fromJson(reader: JsonReader): DangerousLocationWarningContent {
        var localizations: List<CouchbaseLocalization>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key appears twice, the later value replaces the earlier one.
                0 -> localizations = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "localizations",
                    "localizations",
                    reader,
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (localizations == null) {
            // Reached when the key never appeared, for example on an empty object {}.
            throw Util.missingProperty("localizations", "localizations", reader)
        }

        return DangerousLocationWarningContent(localizations)
    }

    public override fun toJson(writer: JsonWriter, content: DangerousLocationWarningContent?) {
        if (content == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("localizations")
        listAdapter.toJson(writer, content.localizations)
        writer.endObject()
    }

    /**
     * The capacity 53 matches the result's length: 21 characters of prefix, 31 of class name and 1
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("DangerousLocationWarningContent").append(')')
    }
}
