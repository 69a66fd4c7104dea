/*
 * Reads and writes BankAccountOwnerData as a JSON object for Moshi. fromJson passes each known
 * key's value to a delegate adapter fetched once from Moshi and records in an int mask which keys
 * arrived. It then builds the result through the plain constructor, or through the Kotlin
 * default-argument constructor cached in constructorRef if any key was missing. toJson writes all
 * four keys through the same delegates.
 */
package de.renmeno.mobile.logincomponent.business.auth

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class BankAccountOwnerDataJsonAdapter(moshi: Moshi) : JsonAdapter<BankAccountOwnerData>() {
    /**
     * Each name's position is the index selectName returns, so this order must match the when
     * branches and the mask bits (index n clears bit 1 shl n).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("AnredeKennzeichen",
            "Vorname",
            "Name",
            "Adresse")

    /**
     * javaObjectType selects the boxed Integer, whose adapter returns a JSON null as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "salutation")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "firstName")

    private val nullableAddressAdapter: JsonAdapter<Address?> = moshi.adapter(Address::class.java, emptySet(), "address")

    @Volatile
    private var constructorRef: Constructor<BankAccountOwnerData>? = null

    /**
     * 42 is the exact length of the resulting text, so the builder never has to grow.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("BankAccountOwnerData").append(')')
    }

    override fun fromJson(reader: JsonReader): BankAccountOwnerData {
        var salutation: Int? = null
        var firstName: String? = null
        var lastName: String? = null
        var address: Address? = null

        // each cleared bit marks a property read from the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that appears twice keeps its last value, and its bit is already clear.
                    salutation = nullableIntAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    address = nullableAddressAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                -1 -> {
                    // selectName leaves an unmatched name unread, so the name and its whole value
                    // are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -16 is -1 with bits 0 to 3 cleared, so all four keys were present. With only Vorname and
        // Name, mask is -1 & ~2 & ~4 = -7 and the else branch runs.
        return if (mask == -16) {
            BankAccountOwnerData(
                    salutation,
                    firstName,
                    lastName,
                    address
            )
        } else {
            // missing properties fall back to their defaults through the synthetic constructor
            val localConstructor = constructorRef ?: BankAccountOwnerData::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Address::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            localConstructor.newInstance(
                    salutation,
                    firstName,
                    lastName,
                    address,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BankAccountOwnerData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("AnredeKennzeichen")
        nullableIntAdapter.toJson(writer, value_.salutation)
        writer.name("Vorname")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("Adresse")
        nullableAddressAdapter.toJson(writer, value_.address)
        writer.endObject()
    }
}
