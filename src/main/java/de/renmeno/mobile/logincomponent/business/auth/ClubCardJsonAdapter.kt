/*
 * Reads and writes ClubCard as a JSON object for Moshi. fromJson reads Art through a non-null Int
 * adapter and GueltigVon through a nullable String adapter, and tracks which keys arrived in a
 * two-bit mask. When either key is absent, it falls back to the cached default-argument
 * constructor. toJson passes both values through the same adapters.
 */
package de.renmeno.mobile.logincomponent.business.auth

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class ClubCardJsonAdapter(moshi: Moshi) : JsonAdapter<ClubCard>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Art", "GueltigVon")

    /**
     * Int::class.java names the primitive int, unlike the boxed types the other adapters use.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "validSince")

    @Volatile
    private var constructorRef: Constructor<ClubCard>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("ClubCard").append(')')
    }

    override fun fromJson(reader: JsonReader): ClubCard {
        // each cleared bit marks a property read from the JSON
        var mask = -1
        // Starts at the declared default 0, so the local matches what the constructor would
        // supply.
        var type = 0
        var validSince: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null from the adapter becomes the exception from Util.unexpectedNull,
                    // naming the property and the JSON key, instead of entering a non-null Int.
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "Art", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    validSince = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 clears bits 0 and 1, so both keys arrived. A payload with only GueltigVon leaves mask
        // at -1 & ~2 = -3, and type takes its default 0.
        return if (mask == -4) {
            ClubCard(
                    type,
                    validSince
            )
        } else {
            // missing properties fall back to their defaults through the synthetic constructor
            val localConstructor: Constructor<ClubCard> = constructorRef ?: ClubCard::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            localConstructor.newInstance(
                    type,
                    validSince,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ClubCard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Art")
        intAdapter.toJson(writer, value_.type)
        writer.name("GueltigVon")
        nullableStringAdapter.toJson(writer, value_.validSince)
        writer.endObject()
    }
}
