/*
 * Converts ServicePartner to and from a JSON object with the keys "name", "phone" and "address".
 * Each value is handed to a String or Address adapter that Moshi supplies. While reading, a bit
 * mask records which keys were seen. If all three keys appear, the primary constructor is used;
 * otherwise a reflective constructor receives the mask, so unseen properties take their Kotlin
 * defaults. Writing always emits all three keys in a fixed order.
 */
package de.renmeno.mobile.galmenia.apil.messages.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServicePartnerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServicePartner>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "name", "phone", "address")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val addressAdapter: JsonAdapter<Address?> = moshi.adapter(Address::class.java,
        emptySet(), "address")

    @Volatile
    private var constructorRef: Constructor<ServicePartner>? = null

    override fun toString(): String = "GeneratedJsonAdapter(" + "ServicePartner" + ")"

    override fun fromJson(reader: JsonReader): ServicePartner {
        reader.beginObject()
        var name: String? = null
        var phone: String? = null
        var address: Address? = null
        // Starts with every bit set, and each known key clears its own bit (name is bit 0, phone
        // bit 1, address bit 2), so a bit still set marks a property left to its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    phone = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    address = addressAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Keys outside options are skipped together with their values, so extra fields
                    // in the payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When all three bits are cleared, the mask equals 0xfffffff8; for example, an object with
        // name and phone but no address leaves bit 2 set (0xfffffffc) and takes the reflective
        // path.
        return if (mask0 == 0xfffffff8.toInt()) {
            ServicePartner(
                name = name,
                phone = phone,
                address = address
            )
        } else {
            // Looks up the constructor that takes the fields, the mask and the marker only once,
            // then caches it in the volatile field for later calls.
            val localConstructor: Constructor<ServicePartner> = this.constructorRef ?:
                    ServicePartner::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Address::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                name,
                phone,
                address,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ServicePartner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)

        writer.name("address")
        addressAdapter.toJson(writer, value_.address)

        writer.endObject()
    }
}
