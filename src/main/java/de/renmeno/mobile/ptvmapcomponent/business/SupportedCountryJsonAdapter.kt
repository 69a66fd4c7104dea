/*
 * Reads and writes SupportedCountry as a JSON object with the keys "APICountryCode", "ISO2" and
 * "localizations". A single nullable String adapter serves both codes, and a list adapter serves
 * the localizations; both are built from moshi in init. fromJson collects the three values into
 * locals and constructs the object only after the loop, failing when localizations is null or
 * absent. toJson writes the three keys in that same order.
 */
package de.renmeno.mobile.ptvmapcomponent.business

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.renmeno.mobile.core.db.CouchbaseLocalization

class SupportedCountryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SupportedCountry>() {
    /**
     * Branches 0, 1 and 2 in fromJson assign the properties matching these names in this order, so
     * the two must be changed together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("APICountryCode", "ISO2", "localizations")
    private val stringAdapter: JsonAdapter<String?>
    private val localizationsAdapter: JsonAdapter<List<CouchbaseLocalization>>

    init {
        val types = emptySet<Annotation>()
        stringAdapter = moshi.adapter<String?>(String::class.java, types, "adacInternalCode")
        localizationsAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, CouchbaseLocalization::class.java),
            types, "localizations")
    }

    override fun fromJson(reader: JsonReader): SupportedCountry {
        var adacInternalCode: String? = null
        var iso2: String? = null
        var localizations: List<CouchbaseLocalization>? = null
        reader.d()
        while (reader.p()) {
            when (reader.Y(options)) {
                // A JSON null or an absent key both leave a code null; if a key repeats, the last
                // value wins.
                0 -> adacInternalCode = stringAdapter.fromJson(reader)
                1 -> iso2 = stringAdapter.fromJson(reader)
                // Unlike the codes, an explicit null list fails at once.
                2 -> localizations = localizationsAdapter.fromJson(reader)
                 ?: throw Util.unexpectedNull("localizations", "localizations", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.l0()
                    reader.q0()
                }
            }
        }
        reader.i()
        return SupportedCountry(
            adacInternalCode = adacInternalCode,
            iso2 = iso2,
            localizations = localizations ?: throw Util.missingProperty("localizations", "localizations", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SupportedCountry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.r("APICountryCode")
        stringAdapter.toJson(writer, value_.adacInternalCode)
        writer.r("ISO2")
        stringAdapter.toJson(writer, value_.iso2)
        writer.r("localizations")
        localizationsAdapter.toJson(writer, value_.localizations)
        writer.k()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SupportedCountry").append(')')
    }
}
