/*
 * Converts Address to and from JSON, mapping each German JSON key to its property. fromJson reads
 * the keys in any order, skips unknown ones and records in a bit mask which keys it saw. A
 * complete object goes through the normal constructor. A partial one goes through Kotlin's
 * synthetic default-arguments constructor, which is looked up once by reflection and then cached.
 * toJson writes all ten keys in a fixed order, and both directions share one String adapter and
 * one Boolean adapter taken from the Moshi instance passed in.
 */
package de.renmeno.mobile.logincomponent.business.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddressJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Address>() {
    /**
     * Key order here defines the indices that selectName returns; it must match the when branches
     * and the bit each branch clears in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "StrasseHausnummer",
            "Strasse",
            "Hausnummer",
            "Postleitzahl",
            "Ort",
            "Ergaenzungszeile",
            "Auslandsadresse",
            "Landkennzeichen",
            "RegionalclubKennung",
            "RegionalclubCode",
        )

    /**
     * One nullable adapter serves all nine string properties.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "streetNumberAndName")
    /**
     * Uses the primitive boolean type, matching the non-null isForeignAddress.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "isForeignAddress",
        )

    // Cached default-arguments constructor, used when fields are missing from the JSON
    @Volatile
    private var constructorRef: Constructor<Address>? = null

    /**
     * Locals start at the same defaults as Address, so a missing key leaves the default in place
     * whichever constructor runs.
     */
    override fun fromJson(reader: JsonReader): Address? {
        var streetNumberAndName: String? = null
        var streetName: String? = null
        var streetNumber: String? = null
        var zipCode: String? = null
        var city: String? = null
        var additionalInfo: String? = null
        var isForeignAddress = false
        var countryCode: String? = null
        var regionalClubId: String? = null
        var regionalClubCode: String? = null
        // Bit n is cleared once field n has been read
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Index -1 stands for a key that is not in options.
            when (reader.selectName(options)) {
                0 -> {
                    streetNumberAndName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    streetName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    streetNumber = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    zipCode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    city = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    additionalInfo = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    // A JSON null here fails with an error naming both the property and its JSON
                    // key, rather than falling back to false.
                    isForeignAddress =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "isForeignAddress",
                                "Auslandsadresse",
                                reader,
                            )
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    countryCode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    regionalClubId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    regionalClubCode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                -1 -> {
                    // Both the unknown key and its value are consumed, so the loop can go on to
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The ten fields clear bits 0 to 9; -1 with 0x3FF cleared is -1024, so this holds only
        // when every key was present, and the plain constructor then suffices.
        if (mask0 == -1024) {
            return Address(
                streetNumberAndName = streetNumberAndName,
                streetName = streetName,
                streetNumber = streetNumber,
                zipCode = zipCode,
                city = city,
                additionalInfo = additionalInfo,
                isForeignAddress = isForeignAddress,
                countryCode = countryCode,
                regionalClubId = regionalClubId,
                regionalClubCode = regionalClubCode,
            )
        }
        // The signature is the ten properties, an Int mask and the marker type; the Volatile field
        // lets callers reuse a cached lookup, and a race between threads only repeats the lookup.
        val localConstructor: Constructor<Address> =
            this.constructorRef
                ?: Address::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
        // Bits still set in mask0 tell the constructor which parameters to replace with defaults;
        // for example, if only Ort was read, only bit 0x10 is clear and the other nine take
        // defaults. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            streetNumberAndName,
            streetName,
            streetNumber,
            zipCode,
            city,
            additionalInfo,
            isForeignAddress,
            countryCode,
            regionalClubId,
            regionalClubCode,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Address?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in the same order as options, and null strings are handed to the
        // writer as null values.
        writer.beginObject()
        writer.name("StrasseHausnummer")
        stringAdapter.toJson(writer, value_.streetNumberAndName)
        writer.name("Strasse")
        stringAdapter.toJson(writer, value_.streetName)
        writer.name("Hausnummer")
        stringAdapter.toJson(writer, value_.streetNumber)
        writer.name("Postleitzahl")
        stringAdapter.toJson(writer, value_.zipCode)
        writer.name("Ort")
        stringAdapter.toJson(writer, value_.city)
        writer.name("Ergaenzungszeile")
        stringAdapter.toJson(writer, value_.additionalInfo)
        writer.name("Auslandsadresse")
        booleanAdapter.toJson(writer, value_.isForeignAddress)
        writer.name("Landkennzeichen")
        stringAdapter.toJson(writer, value_.countryCode)
        writer.name("RegionalclubKennung")
        stringAdapter.toJson(writer, value_.regionalClubId)
        writer.name("RegionalclubCode")
        stringAdapter.toJson(writer, value_.regionalClubCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Address)"
}
