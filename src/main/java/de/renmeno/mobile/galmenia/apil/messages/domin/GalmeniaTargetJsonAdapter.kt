/*
 * Converts a GalmeniaTarget to and from a JSON object whose keys are capitalised. Reading walks
 * the object once: each key's position in the options list picks a nullable local, and every
 * property is then passed to the constructor at once. Keys that are absent stay null, and keys
 * that are not in the list are skipped. Writing emits all eight keys in a fixed order through the
 * same three delegate adapters, and those adapters are built once per instance from the supplied
 * Moshi.
 */
package de.renmeno.mobile.galmenia.apil.messages.domin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import de.renmeno.mobile.galmenia.apil.service.domain.LocationResponse

/**
 * Reads and writes GalmeniaTarget using capitalised JSON keys. Every field is nullable, so a
 * missing key leaves that field null and no key is required.
 */
class GalmeniaTargetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GalmeniaTarget>() {

    /**
     * The order of these names fixes the indexes 0 to 7 that fromJson switches on. Reordering this
     * list without also changing the when branches would store values in the wrong properties.
     * Matching is exact, so a key such as "city1" returns -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "City1",
        "City2",
        "Crossing",
        "DomicileClause",
        "Info",
        "Street",
        "StreetNumber",
        "Position"
    )

    /**
     * This one adapter serves all six string properties. The third argument only names the field
     * for the lookup.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "city1")

    /**
     * javaObjectType requests the boxed Boolean, whose adapter can carry a null. The adapter for
     * primitive boolean would refuse a null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "domicileClause")

    private val locationResponseAdapter: JsonAdapter<LocationResponse?> = moshi.adapter(
        LocationResponse::class.java, emptySet(), "position")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("GalmeniaTarget").append(')')
    }

    override fun fromJson(reader: JsonReader): GalmeniaTarget {
        var city1: String? = null
        var city2: String? = null
        var crossing: String? = null
        var domicileClause: Boolean? = null
        var info: String? = null
        var street: String? = null
        var streetNumber: String? = null
        var position: LocationResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // When a key appears twice, the later value overwrites the earlier one, because each
            // branch simply reassigns its local.
            when (reader.selectName(options)) {
                0 -> city1 = stringAdapter.fromJson(reader)
                1 -> city2 = stringAdapter.fromJson(reader)
                2 -> crossing = stringAdapter.fromJson(reader)
                3 -> domicileClause = booleanAdapter.fromJson(reader)
                4 -> info = stringAdapter.fromJson(reader)
                5 -> street = stringAdapter.fromJson(reader)
                6 -> streetNumber = stringAdapter.fromJson(reader)
                7 -> position = locationResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and its value must both be consumed. Otherwise the next selectName
                    // would meet the value where it expects a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GalmeniaTarget(
            city1 = city1,
            city2 = city2,
            crossing = crossing,
            domicileClause = domicileClause,
            info = info,
            street = street,
            streetNumber = streetNumber,
            position = position
        )
    }

    /**
     * Null properties are still handed to the delegates, which write a JSON null. With
     * serializeNulls off, the JsonWriter drops that key altogether.
     */
    override fun toJson(writer: JsonWriter, value: GalmeniaTarget?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("City1")
        stringAdapter.toJson(writer, value.city1)
        writer.name("City2")
        stringAdapter.toJson(writer, value.city2)
        writer.name("Crossing")
        stringAdapter.toJson(writer, value.crossing)
        writer.name("DomicileClause")
        booleanAdapter.toJson(writer, value.domicileClause)
        writer.name("Info")
        stringAdapter.toJson(writer, value.info)
        writer.name("Street")
        stringAdapter.toJson(writer, value.street)
        writer.name("StreetNumber")
        stringAdapter.toJson(writer, value.streetNumber)
        writer.name("Position")
        locationResponseAdapter.toJson(writer, value.position)
        writer.endObject()
    }
}
