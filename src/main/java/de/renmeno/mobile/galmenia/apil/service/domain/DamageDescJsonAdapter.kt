/*
 * Reads and writes DamageDesc as a JSON object with the keys Schaden and Bemerkung. Schaden is
 * required and Bemerkung may be absent. Reading parses Schaden by hand and accepts either a number
 * or a string code. Writing hands the damage value to the adapter Moshi supplies for
 * DamageDescType. The companion's factory lets a Moshi builder use this adapter for the exact
 * DamageDesc type.
 */
package de.renmeno.mobile.galmenia.apil.service.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Type

@Suppress("unused")
class DamageDescJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DamageDesc>() {
    /**
     * selectName returns 0 for Schaden, 1 for Bemerkung and -1 for any other name, so this order
     * must match the branches in fromJson.
     */
    private val options = JsonReader.Options.of("Schaden", "Bemerkung")

    /**
     * This adapter is used only by toJson; fromJson reads the Schaden value by hand.
     */
    private val damageDescTypeAdapter = moshi.adapter<DamageDescType>(DamageDescType::class.java, emptySet(), "damage")
    private val strinAdapter = moshi.adapter<String>(String::class.java, emptySet(), "comment")

    /**
     * Keys may come in any order, and a repeated key overwrites the earlier value. A missing
     * Bemerkung leaves comment null.
     */
    override fun fromJson(reader: JsonReader): DamageDesc {
        var damageDescType: DamageDescType? = null
        var comment: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Example: {"Schaden": 3} takes the NUMBER branch and calls fromIntCode(3), while
                // {"Schaden": "3"} takes the STRING branch and calls fromCode. A JSON null,
                // boolean or object, a null result, or an IOException from the reader all end in
                // unexpectedNull.
                0 -> {
                    // the damage type may come as numeric or as string code
                    damageDescType =
                        rescue {
                            val token = reader.peek()
                            when (token) {
                                JsonReader.Token.NUMBER -> DamageDescType.fromIntCode(reader.nextInt())
                                JsonReader.Token.STRING -> DamageDescType.fromCode(reader.nextString())
                                else -> null
                            }
                        } ?: throw Util.unexpectedNull("damage", "Schaden", reader)
                }

                1 -> {
                    comment = strinAdapter.fromJson(reader)
                }

                -1 -> {
                    // unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Schaden is checked only after the whole object is read, so an object without it fails
        // with missingProperty rather than unexpectedNull.
        return DamageDesc(
            damageDescType ?: throw Util.missingProperty("damage", "Schaden", reader),
            comment,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: DamageDesc?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Schaden")
        // Writing does not mirror the number-or-string reading; the output form is whatever
        // DamageDescType's own adapter produces.
        damageDescTypeAdapter.toJson(writer, value?.damage)
        writer.name("Bemerkung")
        strinAdapter.toJson(writer, value?.comment)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(").append("DamageDesc").append(')') }

    companion object {
        /**
         * Only IOException is turned into null; any other exception thrown by the block passes
         * through unchanged.
         */
        private inline fun rescue(block: () -> DamageDescType?): DamageDescType? =
            try {
                block()
            } catch (e: IOException) {
                null
            }

        /**
         * Returns the adapter only when the requested type equals DamageDesc; returning null lets
         * Moshi ask the next factory.
         */
        fun factory(): JsonAdapter.Factory =
            object : JsonAdapter.Factory {
                override fun create(
                    type: Type,
                    annotations: Set<Annotation>,
                    moshi: Moshi,
                ) = if (Types.equals(DamageDesc::class.java, type)) DamageDescJsonAdapter(moshi) else null
            }
    }
}
