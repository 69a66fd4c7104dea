/*
 * Moshi adapter mapping WelleVia to a JSON object with keys type, authority_url and default,
 * sharing one String adapter between both text fields. fromJson accepts keys in any order, skips
 * unknown ones and rejects explicit nulls, and authority_url is required. Mask bits mark which of
 * type and default were read, and unless both were, the cached default-argument constructor
 * supplies defaults for the missing ones.
 */
package de.renmeno.mobile.logincomponent.data.model.msal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WelleViaJsonAdapter(moshi: Moshi) : JsonAdapter<WelleVia>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "authority_url",
        "default")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "default")

    @Volatile
    private var constructorRef: Constructor<WelleVia>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("WelleVia").append(')')
    }

    override fun fromJson(reader: JsonReader): WelleVia {
        var type: String? = null
        var authorityUrl: String? = null
        // It starts as false only to fill the slot: when the key is absent, bit 2 stays set and
        // the constructor uses its default instead.
        var default: Boolean? = false
        // Bit 0 is cleared when type is read and bit 2 when default is read, while bit 1 for
        // authority_url is never touched because that key is required.
        var _mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    val value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type", reader)
                    _mask = _mask and 0b1.inv()
                    type = value
                }

                // An explicit null throws at once, and a missing authority_url is reported after
                // the loop.
                1 -> authorityUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "authorityUrl", "authority_url", reader)

                2 -> {
                    val value = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "default", "default", reader)
                    _mask = _mask and 0b100.inv()
                    default = value
                }
            }
        }
        reader.endObject()
        // Example: reading both type and default gives -1 with bits 0 and 2 cleared, which is -6
        // or 0b101.inv(), so the plain constructor runs with the casts; with only authority_url
        // present, the mask stays -1.
        @Suppress("KotlinConstantConditions")
        if (_mask == 0b101.inv()) {
            return WelleVia(
                type = type as String,
                authorityUrl = authorityUrl ?: throw Util.missingProperty("authorityUrl",
                    "authority_url", reader),
                default = default!!)
        } else {
            // On this path type may still be null, but its set bit 0 makes the constructor
            // substitute the declared default.
            val localConstructor = constructorRef ?: WelleVia::class.java
                .getDeclaredConstructor(String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
            return localConstructor.newInstance(type, authorityUrl ?: throw Util.missingProperty("authorityUrl",
                "authority_url", reader), default, _mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: WelleVia?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("authority_url")
        stringAdapter.toJson(writer, value.authorityUrl)
        writer.name("default")
        booleanAdapter.toJson(writer, value.default)
        writer.endObject()
    }
}
