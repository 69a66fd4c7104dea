package de.renmeno.mobile.logincomponent.business.auth

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter as f_2
import com.squareup.moshi.JsonReader as i_2
import com.squareup.moshi.JsonWriter as o_2
import com.squareup.moshi.Moshi as r_2
import com.squareup.moshi.internal.Util as b_2

@Suppress("DEPRECATION")
class ClubCardJsonAdapter(moshi: r_2) : f_2<ClubCard>() {
    private val options: i_2.Options = i_2.Options.of("Art", "GueltigVon")

    private val intAdapter: f_2<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

    private val nullableStringAdapter: f_2<String?> = moshi.adapter(String::class.java, emptySet(), "validSince")

    @Volatile
    private var constructorRef: Constructor<ClubCard>? = null

    /**
     * 30 = 21 for the prefix + 8 for ClubCard + 1.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("ClubCard").append(')')
    }

    override fun fromJson(reader: i_2): ClubCard {
        // each cleared bit marks a property read from the JSON
        var mask = -1
        var type = 0
        var validSince: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for Art is rejected instead of falling back to 0; only a
                    // missing key yields the default.
                    type = intAdapter.fromJson(reader) ?: throw b_2.unexpectedNull("type", "Art", reader)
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
        // -1 and not 3 = -4 means both keys were seen.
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
                    b_2.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Example: only GueltigVon present gives mask -2, so type takes its default 0.
            localConstructor.newInstance(
                    type,
                    validSince,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: o_2, value_: ClubCard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Art is always written, including the default 0.
        writer.name("Art")
        intAdapter.toJson(writer, value_.type)
        writer.name("GueltigVon")
        nullableStringAdapter.toJson(writer, value_.validSince)
        writer.endObject()
    }
}
