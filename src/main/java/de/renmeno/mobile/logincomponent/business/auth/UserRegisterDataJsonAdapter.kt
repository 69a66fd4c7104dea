/*
 * Converts UserRegisterData to and from a JSON object whose five keys match the property names.
 * fromJson reads the keys in any order, accepts null for each of them, and marks every key it sees
 * in a bit mask. If all five keys were seen it calls the plain constructor; otherwise it uses the
 * reflective defaults constructor, which is cached after first use. toJson writes the five keys in
 * a fixed order.
 */
package de.renmeno.mobile.logincomponent.business.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class UserRegisterDataJsonAdapter(moshi: Moshi) : JsonAdapter<UserRegisterData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("Anrede", "Firma", "Vorname", "Nachname", "Geburtsdatum")
    /**
     * One nullable string adapter serves all five properties.
     */
    private val stringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter(kotlin.String::class.java, emptySet(),
        "Anrede")

    @Volatile
    private var cachedConstructor: Constructor<UserRegisterData>? = null

    override fun fromJson(reader: JsonReader): UserRegisterData {
        var Anrede: kotlin.String? = null
        var Firma: kotlin.String? = null
        var Vorname: kotlin.String? = null
        var Nachname: kotlin.String? = null
        var Geburtsdatum: kotlin.String? = null
        // Bits 0 to 4 stand for the five parameters in declaration order, and a bit still set
        // means that parameter takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still counts as seen and clears the bit, which yields
                    // the same null the default would give.
                    Anrede = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    Firma = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    Vorname = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    Nachname = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    Geburtsdatum = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // 31 is bits 0 to 4, so this branch runs only when all five keys were present.
        return if (mask0 == 31.inv()) {
            UserRegisterData(
                Anrede = Anrede,
                Firma = Firma,
                Vorname = Vorname,
                Nachname = Nachname,
                Geburtsdatum = Geburtsdatum
            )
        } else {
            // Example: a body holding only Vorname leaves mask0 as ~4 with bits 0, 1, 3 and 4
            // still set, so the defaults constructor supplies null for the other four properties.
            val localConstructor: Constructor<UserRegisterData> = this.cachedConstructor ?:
            UserRegisterData::class.java.getDeclaredConstructor(kotlin.String::class.java,
                kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java,
                kotlin.String::class.java, kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.cachedConstructor = it
            }
            localConstructor.newInstance(
                Anrede,
                Firma,
                Vorname,
                Nachname,
                Geburtsdatum,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserRegisterData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Anrede")
        // Null properties go through the string adapter's null handling, so whether their key is
        // written depends on the writer's serializeNulls setting.
        stringAdapter.toJson(writer, value_.Anrede)
        writer.name("Firma")
        stringAdapter.toJson(writer, value_.Firma)
        writer.name("Vorname")
        stringAdapter.toJson(writer, value_.Vorname)
        writer.name("Nachname")
        stringAdapter.toJson(writer, value_.Nachname)
        writer.name("Geburtsdatum")
        stringAdapter.toJson(writer, value_.Geburtsdatum)
        writer.endObject()
    }

    /**
     * 38 is the exact length of GeneratedJsonAdapter(UserRegisterData).
     */
    override fun toString(): kotlin.String =
        buildString(38) {
            append("GeneratedJsonAdapter(").append("UserRegisterData").append(')')
        }
}
