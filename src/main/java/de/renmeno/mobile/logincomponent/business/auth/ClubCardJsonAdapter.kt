package de.renmeno.mobile.logincomponent.business.auth

import java.lang.reflect.Constructor
import ma.f_2
import ma.i_2
import ma.o_2
import ma.r_2
import na.b_2

@Suppress("DEPRECATION")
class ClubCardJsonAdapter(moshi: r_2) : f_2<ClubCard>() {
    private val options: i_2.a_2 = i_2.a_2.a("Art", "GueltigVon")

    private val intAdapter: f_2<Int> = moshi.f(Int::class.java, emptySet(), "type")

    private val nullableStringAdapter: f_2<String?> = moshi.f(String::class.java, emptySet(), "validSince")

    @Volatile
    private var constructorRef: Constructor<ClubCard>? = null

    /**
     * 30 = 21 for the prefix + 8 for ClubCard + 1.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("ClubCard").append(')')
    }

    override fun d(reader: i_2): ClubCard {
        // each cleared bit marks a property read from the JSON
        var mask = -1
        var type = 0
        var validSince: String? = null
        reader.c()
        while (reader.j()) {
            when (reader.O(options)) {
                0 -> {
                    // An explicit null for Art is rejected instead of falling back to 0; only a
                    // missing key yields the default.
                    type = intAdapter.d(reader) ?: throw b_2.x("type", "Art", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    validSince = nullableStringAdapter.d(reader)
                    mask = mask and 2.inv()
                }

                -1 -> {
                    reader.c0()
                    reader.d0()
                }
            }
        }
        reader.e()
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
                    b_2.c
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

    override fun l(writer: o_2, value_: ClubCard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        // Art is always written, including the default 0.
        writer.o("Art")
        intAdapter.l(writer, value_.type)
        writer.o("GueltigVon")
        nullableStringAdapter.l(writer, value_.validSince)
        writer.i()
    }
}
