/*
 * Reads and writes UserData as a JSON object with twelve keys, handing each value to a Moshi
 * adapter that is created once per property type. fromJson matches each key by its index in
 * options, stores the value in a local and clears that index's bit in a mask. After the object
 * ends, the mask chooses between the primary constructor, used when every key was present, and a
 * reflective constructor that fills in UserData's defaults for absent keys. The reflective
 * constructor is looked up once and cached in a volatile field.
 */
package de.renmeno.mobile.logincomponent.business.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserDataJsonAdapter(moshi: Moshi) : JsonAdapter<UserData>() {

    /**
     * The position of each name is the index selectName returns, so this order must match the when
     * branches in fromJson and the mask bits they clear.
     */
    private val options = JsonReader.Options.of(
        "Anschrift",
        "Telefon",
        "TelGesch",
        "Fax",
        "Email",
        "Bankdaten",
        "Anrede",
        "Firma",
        "Vorname",
        "Nachname",
        "Beguenstigter",
        "Mitgliedschaft"
    )

    private val addressAdapter = moshi.adapter<Address?>(Address::class.java, emptySet(), "address")

    /**
     * One Phone adapter serves the phone, business phone and fax properties.
     */
    private val phoneAdapter = moshi.adapter<Phone?>(Phone::class.java, emptySet(), "phone")

    /**
     * One String adapter serves email, company, first name, last name and benefiter; the last
     * argument only names the field in Moshi's messages.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "email")

    private val bankDataAdapter = moshi.adapter<List<BankData>>(
        Types.newParameterizedType(List::class.java, BankData::class.java),
        emptySet(),
        "bankData"
    )

    /**
     * The salutation is a primitive Int, so a JSON null for it is rejected in fromJson rather than
     * stored.
     */
    private val salutationAdapter = moshi.adapter<Int>(Integer.TYPE, emptySet(), "salutation")

    private val membershipAdapter = moshi.adapter<Membership?>(Membership::class.java, emptySet(), "membership")

    /**
     * Volatile so that a constructor cached by one thread is visible to the others; two threads
     * racing may both perform the lookup, and the later one overwrites the cached value.
     */
    @Volatile
    private var constructorRef: Constructor<UserData>? = null

    override fun fromJson(reader: JsonReader): UserData? {
        var address: Address? = null
        var phone: Phone? = null
        var businessPhone: Phone? = null
        var fax: Phone? = null
        var email: String? = null
        var bankData: List<BankData>? = null
        // Starts at 0 so that the reflective constructor always receives a valid Int; when the key
        // is absent, bit 6 stays set and UserData's declared default is used instead.
        var salutation: Int? = 0
        var company: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var benefiter: String? = null
        var membership: Membership? = null
        // Each bit that is still set marks a property that was absent from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any key not listed there.
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it.
                    // An unknown key is consumed together with its value so that the loop can move
                    // on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    address = addressAdapter.fromJson(reader)
                    // Each branch clears the bit equal to its option index. A repeated key simply
                    // overwrites the local with the later value.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    phone = phoneAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    businessPhone = phoneAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    fax = phoneAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    email = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    bankData = bankDataAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    // An explicit null throws a JsonDataException that names both the property and
                    // the JSON key.
                    salutation = salutationAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("salutation", "Anrede", reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    company = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    firstName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    lastName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    benefiter = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    membership = membershipAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
            }
        }
        reader.endObject()
        // Bits 0 to 11 track the twelve properties, and clearing all of them from -1 leaves -4096.
        // For example, if only the Fax key is missing, bit 3 stays set, mask0 is -4088 and the
        // reflective path runs. On this path the cast of salutation cannot fail, because it is
        // only ever 0 or a non-null read value.
        if (mask0 == -4096) {
            return UserData(
                address = address,
                phone = phone,
                businessPhone = businessPhone,
                fax = fax,
                email = email,
                bankData = bankData,
                salutation = salutation as Int,
                company = company,
                firstName = firstName,
                lastName = lastName,
                benefiter = benefiter,
                membership = membership
            )
        }
        // Some properties were absent: the synthetic constructor fills in their defaults
        val localConstructor: Constructor<UserData> = this.constructorRef
            ?: UserData::class.java.getDeclaredConstructor(
                Address::class.java,
                Phone::class.java,
                Phone::class.java,
                Phone::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Membership::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask is passed as the Kotlin default-argument bitmask, where set bits select
        // defaults, and the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            address,
            phone,
            businessPhone,
            fax,
            email,
            bankData,
            salutation,
            company,
            firstName,
            lastName,
            benefiter,
            membership,
            mask0,
            null
        )
    }

    /**
     * Writes all twelve keys with the same names and in the same order as options, so the output
     * reads back through fromJson.
     */
    override fun toJson(writer: JsonWriter, value: UserData?) {
        // A null value is rejected instead of written; callers who need to write null must wrap
        // this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Anschrift")
        addressAdapter.toJson(writer, value.address)
        writer.name("Telefon")
        phoneAdapter.toJson(writer, value.phone)
        writer.name("TelGesch")
        phoneAdapter.toJson(writer, value.businessPhone)
        writer.name("Fax")
        phoneAdapter.toJson(writer, value.fax)
        writer.name("Email")
        stringAdapter.toJson(writer, value.email)
        writer.name("Bankdaten")
        bankDataAdapter.toJson(writer, value.bankData)
        writer.name("Anrede")
        salutationAdapter.toJson(writer, value.salutation)
        writer.name("Firma")
        stringAdapter.toJson(writer, value.company)
        writer.name("Vorname")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("Nachname")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("Beguenstigter")
        stringAdapter.toJson(writer, value.benefiter)
        writer.name("Mitgliedschaft")
        membershipAdapter.toJson(writer, value.membership)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserData)"
    }
}
