/*
 * Converts SupportedCountriesDocument to and from a JSON object with the single key
 * "supportedCountries". The list itself is handled by a List<SupportedCountry> adapter obtained
 * from moshi. fromJson tracks in a bitmask whether the key was read and picks a constructor from
 * that. toJson refuses null and writes the key every time.
 */
package de.renmeno.mobile.ptvmapcomponent.business

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SupportedCountriesDocumentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SupportedCountriesDocument>() {
    private val options: JsonReader.Options = JsonReader.Options.of("supportedCountries")

    private val supportedCountriesAdapter: JsonAdapter<List<SupportedCountry>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SupportedCountry::class.java), emptySet(),
            "supportedCountries")

    @Volatile
    private var constructorRef: Constructor<SupportedCountriesDocument>? = null

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("SupportedCountriesDocument").append(')')
    }

    override fun fromJson(reader: JsonReader): SupportedCountriesDocument {
        var supportedCountries: List<SupportedCountry>? = null
        // Bit 0 stands for supportedCountries; -1 has every bit set, meaning it has not been read
        // yet.
        var mask0 = -1
        reader.d()
        while (reader.p()) {
            when (reader.Y(options)) {
                0 -> {
                    // A JSON null is rejected instead of falling back to the default, since the
                    // property is non-null.
                    supportedCountries =
                        supportedCountriesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportedCountries",
                            "supportedCountries", reader)
                    // Clearing bit 0 turns -1 into -2, which is the value the check after the loop
                    // compares against.
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.l0()
                    reader.q0()
                }
            }
        }
        reader.i()
        return if (mask0 == 0x1.inv()) {
            // All parameters of the primary constructor are set.
            @Suppress("UNCHECKED_CAST")
            SupportedCountriesDocument(
                supportedCountries = supportedCountries as List<SupportedCountry>
            )
        } else {
            // When the key is absent, the mask stays -1. Passing it to the constructor with the
            // extra Int parameter lets Kotlin substitute the empty-list default.
            val localConstructor: Constructor<SupportedCountriesDocument> = constructorRef
                ?: SupportedCountriesDocument::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, Util.c).also { constructorRef = it }
            localConstructor.newInstance(
                supportedCountries,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SupportedCountriesDocument?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.r("supportedCountries")
        supportedCountriesAdapter.toJson(writer, value_.supportedCountries)
        writer.k()
    }
}
