/*
 * Converts VehicleColor to and from JSON with Moshi, mapping id, code and localizations one to
 * one. fromJson gathers the fields in any order into nullable locals and skips unknown names. It
 * builds the color only after the object closes, so required fields are checked once everything
 * has been read. toJson writes the fields in the order id, code, localizations.
 */
package de.renmeno.mobile.cardatacomponent.business

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.renmeno.mobile.core.db.CouchbaseLocalization

class VehicleColorJsonAdapter(moshi: Moshi) : JsonAdapter<VehicleColor>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "code", "localizations"
    )

    private val idAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val codeAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "code")

    private val localizationsAdapter: JsonAdapter<List<CouchbaseLocalization>> =
        moshi.adapter<List<CouchbaseLocalization>>(
            Types.newParameterizedType(List::class.java, CouchbaseLocalization::class.java), emptySet(), "localizations")

    override fun fromJson(reader: JsonReader): VehicleColor {
        var id: Int? = null
        var code: String? = null
        var localizations: List<CouchbaseLocalization>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // id must be a non-null number; an explicit null fails immediately, while an
                // absent id fails only after the object ends.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // code is optional: an explicit null or a missing field both leave it null without
                // error.
                1 -> code = codeAdapter.fromJson(reader)
                2 -> localizations = localizationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localizations",
                    "localizations",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"id": 3, "localizations": []}, the result has id 3, code null and no localizations.
        return VehicleColor(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            code = code,
            localizations = localizations ?: throw Util.missingProperty("localizations", "localizations", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VehicleColor?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("code")
        codeAdapter.toJson(writer, value.code)
        writer.name("localizations")
        localizationsAdapter.toJson(writer, value.localizations)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "VehicleColor" + ")"
    }
}
