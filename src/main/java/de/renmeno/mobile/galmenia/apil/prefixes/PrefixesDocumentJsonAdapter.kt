/*
 * Reads and writes PrefixesDocument. fromJson records in a bit mask whether prefixes was read. If
 * it was, it calls the plain constructor; if not, it goes through a reflective constructor that
 * applies the empty-list default. Reading and writing the list is delegated to a PrefixInfo list
 * adapter from Moshi.
 */
package de.renmeno.mobile.galmenia.apil.prefixes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PrefixesDocumentJsonAdapter(moshi: Moshi) : JsonAdapter<PrefixesDocument>() {
    private val options: JsonReader.Options = JsonReader.Options.of("prefixes")

    /**
     * Building a parameterized List of PrefixInfo makes Moshi resolve an element adapter for
     * PrefixInfo.
     */
    private val listOfPrefixInfoAdapter: JsonAdapter<List<PrefixInfo>> =
            moshi.adapter<List<PrefixInfo>>(Types.newParameterizedType(MutableList::class.java,
                    PrefixInfo::class.java), emptySet(), "prefixes")

    // Cached synthetic constructor used when defaults have to be applied
    @Volatile
    private var constructorRef: Constructor<PrefixesDocument>? = null

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("PrefixesDocument").append(')')
    }

    override fun fromJson(reader: JsonReader): PrefixesDocument {
        reader.beginObject()
        var prefixes: List<PrefixInfo>? = null
        // -1 has all bits set, meaning prefixes has not been read. Reading it clears bit 0, so -1
        // and 0x1.inv() gives -2.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options))  {
                0 ->  {
                    // An explicit "prefixes": null throws here instead of falling back to the
                    // empty default.
                    prefixes = listOfPrefixInfoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("prefixes", "prefixes", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                -1 ->  {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means the only defaultable parameter was supplied, so prefixes is non-null and the
        // direct constructor applies.
        return if (mask0 == -2) {
            PrefixesDocument(prefixes = prefixes as List<PrefixInfo>)
        } else {
            // The looked-up constructor is cached. If two threads race, each stores the same
            // constructor.
            val localConstructor: Constructor<PrefixesDocument> = this.constructorRef
                    ?: PrefixesDocument::class.java.getDeclaredConstructor(List::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // With mask -1 the parameter counts as absent, so the constructor uses emptyList().
            // The trailing null fills the marker parameter.
            localConstructor.newInstance(prefixes, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PrefixesDocument?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("prefixes")
        // An empty list is written as [], so the key stays present in the output.
        listOfPrefixInfoAdapter.toJson(writer, value_.prefixes)
        writer.endObject()
    }
}
