/*
 * Converts PrefixInfo to and from JSON without reflection. The options table maps each known JSON
 * name to an index. fromJson reads keys in any order into locals and builds the object only after
 * the closing brace is consumed. toJson always writes all seven keys in one fixed order. Three
 * delegate adapters from the same Moshi instance read and write the string, boolean and integer
 * values.
 */
package de.renmeno.mobile.galmenia.apil.prefixes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PrefixInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PrefixInfo>() {
    /**
     * selectName returns a position in this list, so the when branches 0 to 6 in fromJson depend
     * on this exact order. A new key must be appended here and given its own branch.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("countryName", "ISO2", "ISO3", "flag", "featured",
                "featuredOrder", "PhoneCountryCode")

    /**
     * A single nullable String adapter is shared by all four string fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "countryName")

    /**
     * javaObjectType requests boxed Boolean, so a JSON null yields null instead of the failure a
     * primitive adapter would raise.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
            emptySet(), "featured")

    /**
     * Boxed Integer for the same reason. A fractional number such as 1.5 is rejected when read as
     * an int.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
            "featuredOrder")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("PrefixInfo").append(')')
    }

    /**
     * The reader must be positioned at the start of an object. If a key appears twice, the last
     * value wins. A key that never appears leaves its field null, so {} yields a PrefixInfo with
     * every field null.
     */
    override fun fromJson(reader: JsonReader): PrefixInfo {
        reader.beginObject()
        var countryName: String? = null
        var iso2: String? = null
        var iso3: String? = null
        var flag: String? = null
        var featured: Boolean? = null
        var featuredOrder: Int? = null
        var phoneCountryCode: String? = null
        while (reader.hasNext()) {
            // For a name not in options, selectName returns -1 and leaves that name unread, which
            // is why that branch calls skipName first.
            when (reader.selectName(options))  {
                0 ->  {
                     countryName = stringAdapter.fromJson(reader)
                }

                1 ->  {
                     iso2 = stringAdapter.fromJson(reader)
                }
                2 ->  {
                    iso3 = stringAdapter.fromJson(reader)

                }
                3 ->  {
                     flag = stringAdapter.fromJson(reader)

                }
                4 ->  {
                     // A value of the wrong JSON type, such as "featured": "yes", makes this read
                     // throw, and the whole parse fails.
                     featured = booleanAdapter.fromJson(reader)

                }
                5 ->  {
                    featuredOrder = intAdapter.fromJson(reader)

                }
                6 ->  {
                     phoneCountryCode = stringAdapter.fromJson(reader)
                }
                -1 ->  {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards a nested object or array whole, so extra keys of any
                    // shape do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        // endObject must follow the loop so the reader sits just past this object, ready for the
        // next list element.
        reader.endObject()
        return PrefixInfo(
                countryName = countryName,
                iso2 = iso2,
                iso3 = iso3,
                flag = flag,
                featured = featured,
                featuredOrder = featuredOrder,
                phoneCountryCode = phoneCountryCode
        )
    }

    override fun toJson(writer: JsonWriter, value_: PrefixInfo?) {
        // Null cannot be written directly. Callers that need null output must wrap the adapter
        // with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each name is written even when its value is null. Whether a null actually appears
        // depends on the writer's serializeNulls setting.
        writer.name("countryName")
        stringAdapter.toJson(writer, value_.countryName)
        writer.name("ISO2")
        stringAdapter.toJson(writer, value_.iso2)
        writer.name("ISO3")
        stringAdapter.toJson(writer, value_.iso3)
        writer.name("flag")
        stringAdapter.toJson(writer, value_.flag)
        writer.name("featured")
        booleanAdapter.toJson(writer, value_.featured)
        writer.name("featuredOrder")
        intAdapter.toJson(writer, value_.featuredOrder)
        writer.name("PhoneCountryCode")
        stringAdapter.toJson(writer, value_.phoneCountryCode)
        writer.endObject()
    }
}
