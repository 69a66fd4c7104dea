/*
 * Converts ApimLicensePlate to and from a JSON object with keys "Kreis" and "Nummer", using one
 * String adapter for both. fromJson clears a mask bit for each key it sees. If either key is
 * missing, it calls the cached synthetic defaults constructor so the absent property takes its
 * default. toJson always writes both keys and throws on a null plate.
 */
package de.renmeno.mobile.cardatacomponent.apim

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApimLicensePlateJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApimLicensePlate>() {
    /**
     * Index 0 ("Kreis") and index 1 ("Nummer") select the when branches and the mask bits 0x1 and
     * 0x2, so the order here must match them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Kreis", "Nummer")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "district"
    )

    @Volatile
    private var constructorCache: Constructor<ApimLicensePlate>? = null
    override fun fromJson(reader: JsonReader): ApimLicensePlate {
        // Starts with all bits set; only bits 0 and 1 are ever cleared.
        var i = -1
        var district: String? = null
        var number: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys and their values are skipped without touching the mask.
                    reader.skipValue()
                }
                0 -> {
                    district = stringAdapter.fromJson(reader)
                    i = i and 0x00000001.inv()
                }
                1 -> {
                    number = stringAdapter.fromJson(reader)
                    i = i and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC is -1 with bits 0 and 1 cleared, so both keys were read. With only "Kreis"
        // present, i is 0xFFFFFFFE and the reflective path runs.
        if (i == 0xFFFFFFFC.toInt()) {
            // All parameters present in the constructor.
            return ApimLicensePlate(
                district,
                number
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            var constructor = constructorCache
            if (constructor == null) {
                constructor = ApimLicensePlate::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorCache = constructor
            }
            // A set bit makes the constructor use that property's default instead of the passed
            // null, and the final null fills the marker parameter.
            return constructor.newInstance(
                district,
                number,
                i,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApimLicensePlate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Kreis")
        stringAdapter.toJson(writer, value_.district)
        writer.name("Nummer")
        stringAdapter.toJson(writer, value_.number)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ApimLicensePlate" + ")"
    }
}
