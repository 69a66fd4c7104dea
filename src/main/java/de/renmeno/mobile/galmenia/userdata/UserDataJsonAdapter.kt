/*
 * Converts UserData to and from JSON objects with Moshi. fromJson walks the object's keys, matches
 * each against options by index, stores the value and clears that key's bit in mask, skipping
 * unknown keys. When all ten keys were seen, the plain constructor is called. Otherwise Kotlin's
 * synthetic defaults constructor, looked up by reflection and cached in constructorRef, fills in
 * the defaults for keys whose bits stay set. toJson writes all ten keys in a fixed order.
 */
package de.renmeno.mobile.galmenia.userdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserData>() {
    /**
     * The position of each name here is the index selectName returns and the bit it clears in
     * mask, so reordering or adding a key means updating fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "userId", "firstName",
        "lastName", "title", "impairedUser", "email", "telNumber", "telCountryExtension", "type")

    /**
     * One adapter is shared by all eight nullable String fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "docId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "impairedUser")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    /**
     * Filled on the first fromJson call that lacks a key, then reused; Volatile makes the stored
     * constructor visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<UserData>? = null

    override fun fromJson(reader: JsonReader): UserData {
        reader.beginObject()
        // Starts with every bit set; any bit still set at the end tells the synthetic constructor
        // to use that parameter's default.
        var mask = -1
        var docId: String? = null
        var userId: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var title: String? = null
        var impairedUser = false
        var email: String? = null
        var telNumber: String? = null
        var telCountryExtension: String? = null
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped, name and value alike.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    docId = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    userId = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    firstName = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    lastName = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    // An explicit JSON null throws here rather than becoming false.
                    impairedUser = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("impairedUser", "impairedUser", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    email = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    telNumber = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    // An explicit null still clears the bit, so "telCountryExtension": null gives
                    // null; only a missing key gets "+49".
                    telCountryExtension = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    // A null type throws, while a missing type key later defaults to "user_data".
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                    mask = mask and 0xfffffdff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffc00 is -1 with its ten low bits cleared, meaning every key was read and no
        // default is needed.
        return if (mask == 0xfffffc00.toInt()) {
            UserData(
                docId = docId,
                userId = userId,
                firstName = firstName,
                lastName = lastName,
                title = title,
                impairedUser = impairedUser,
                email = email,
                telNumber = telNumber,
                telCountryExtension = telCountryExtension,
                type = type ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
            )
        } else {
            // Example: JSON without "title" and "type" leaves bits 4 and 9 set, so mask is
            // 0xfffffe10 and the constructor supplies title = null and type = "user_data".
            val localConstructor: Constructor<UserData> = this.constructorRef ?:
                UserData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // Concurrent first calls may each look the constructor up and store it,
                        // but each finds the same one.
                        this.constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker parameter.
            localConstructor.newInstance(docId, userId, firstName, lastName, title, impairedUser, email,
                telNumber, telCountryExtension, type, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: UserData?) {
        if (value == null) {
            // Null values are rejected here; wrapping with nullSafe() handles them before this
            // adapter is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null fields are still handed to stringAdapter, so output follows the options order for
        // every key.
        writer.name("id")
        stringAdapter.toJson(writer, value.docId)
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("impairedUser")
        booleanAdapter.toJson(writer, value.impairedUser)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("telNumber")
        stringAdapter.toJson(writer, value.telNumber)
        writer.name("telCountryExtension")
        stringAdapter.toJson(writer, value.telCountryExtension)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserData)"
    }
}
