package de.renmeno.mobile.logincomponent.business.auth

import java.lang.reflect.Constructor
import ma.f_2
import ma.i_2
import ma.o_2
import ma.r_2
import na.b_2

@Suppress("DEPRECATION")
class BankAccountOwnerDataJsonAdapter(moshi: r_2) : f_2<BankAccountOwnerData>() {
    /**
     * The position of each key here is its index in the when of d, so the order must match those
     * branches.
     */
    private val options: i_2.a_2 = i_2.a_2.a("AnredeKennzeichen",
            "Vorname",
            "Name",
            "Adresse")

    private val nullableIntAdapter: f_2<Int?> = moshi.f(Int::class.javaObjectType, emptySet(),
            "salutation")

    private val nullableStringAdapter: f_2<String?> = moshi.f(String::class.java, emptySet(), "firstName")

    private val nullableAddressAdapter: f_2<Address?> = moshi.f(Address::class.java, emptySet(), "address")

    /**
     * Cached after the first lookup; concurrent first calls may both look it up and get the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BankAccountOwnerData>? = null

    /**
     * Capacity 42 equals the result length: 21 for the prefix, 20 for the class name, 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("BankAccountOwnerData").append(')')
    }

    override fun d(reader: i_2): BankAccountOwnerData {
        var salutation: Int? = null
        var firstName: String? = null
        var lastName: String? = null
        var address: Address? = null

        // each cleared bit marks a property read from the JSON
        var mask = -1

        reader.c()
        while (reader.j()) {
            when (reader.O(options)) {
                0 -> {
                    salutation = nullableIntAdapter.d(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    firstName = nullableStringAdapter.d(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    lastName = nullableStringAdapter.d(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    address = nullableAddressAdapter.d(reader)
                    mask = mask and 8.inv()
                }

                -1 -> {
                    // A key not in options is skipped with its value and leaves mask unchanged.
                    reader.c0()
                    reader.d0()
                }
            }
        }
        reader.e()

        // All four bits cleared gives -1 and not 15 = -16. An explicit JSON null still clears its
        // bit, so null is kept rather than the default.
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
                    b_2.c
            ).also { constructorRef = it }
            // Example: only Vorname present gives mask -3. Bits 0, 2 and 3 stay set, so those
            // parameters take their defaults. The trailing argument is always null.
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

    override fun l(writer: o_2, value_: BankAccountOwnerData?) {
        // Null values must be handled by a wrapping adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()

        writer.o("AnredeKennzeichen")
        nullableIntAdapter.l(writer, value_.salutation)
        writer.o("Vorname")
        nullableStringAdapter.l(writer, value_.firstName)
        writer.o("Name")
        nullableStringAdapter.l(writer, value_.lastName)
        writer.o("Adresse")
        nullableAddressAdapter.l(writer, value_.address)
        writer.i()
    }
}
