/*
 * Converts a ServicePartner to and from a JSON object with the keys name, phone and address. While
 * it reads, fromJson records in the bit mask mask0 which of the three keys it found. If all three
 * were present, it calls the constructor directly. Otherwise it calls the Kotlin synthetic
 * defaults constructor through reflection and passes mask0, so each missing key takes the default
 * declared in ServicePartner. That reflective constructor is looked up once and cached in
 * constructorRef.
 */
package de.renmeno.mobile.galmenia.apil.messages.domin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ServicePartnerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServicePartner>() {

    /**
     * Indexes 0, 1 and 2 stand for name, phone and address. They also choose which bit of mask0
     * the matching branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "phone", "address")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val addressAdapter: JsonAdapter<Address?> = moshi.adapter(Address::class.java,
        emptySet(), "address")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ServicePartner").append(')')
    }

    override fun fromJson(reader: JsonReader): ServicePartner {
        var name: String? = null
        var phone: String? = null
        var address: Address? = null
        // Starts with every bit set. Bit i is cleared when key i is read, and a bit still set
        // tells the defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    // The AND clears bit 0 only. A document holding just "name" therefore ends
                    // with mask0 equal to 0xfffffffe.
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
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with bits 0 to 2 cleared, so it holds only when all three keys were
        // read, in any order. For example, {"name":"A","phone":null} clears bits 0 and 1 and
        // leaves 0xfffffffc, so it takes the reflective path with address defaulted.
        return if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ServicePartner(
                name = name,
                phone = phone,
                address = address
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ServicePartner> = this.constructorRef ?:
            ServicePartner::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Address::class.java, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            // For parameters whose bit is still set, the values passed here are ignored and the
            // declared defaults are used instead. The trailing null fills the marker slot of the
            // synthetic signature.
            localConstructor.newInstance(
                name,
                phone,
                address,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * All three keys are written in the same order as the options list.
     */
    override fun toJson(writer: JsonWriter, value: ServicePartner?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.name("address")
        addressAdapter.toJson(writer, value.address)
        writer.endObject()
    }

    /**
     * Filled lazily on the first partial document. Volatile makes a reference stored by one thread
     * visible to others. A race only repeats the lookup of the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ServicePartner>? = null
}
