/*
 * Converts IdentityModelResponse to and from a JSON object with eight keys, passing each value to
 * an adapter obtained from the given Moshi. fromJson reads the keys in any order and records which
 * properties appeared by clearing bits in a mask. It then builds the object either directly or
 * through a cached reflective constructor that fills absent properties from their defaults. toJson
 * writes all eight keys in a fixed order. The options table, the when cases and the mask bits
 * share one index order, so adding a property means extending all three together.
 */
package de.renmeno.mobile.logincomponent.business.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.renmeno.mobile.core.apil.AdacResultMessage
import java.lang.reflect.Constructor

class IdentityModelResponseJsonAdapter(moshi: Moshi) : JsonAdapter<IdentityModelResponse>() {
    @Volatile
    private var constructorRef: Constructor<IdentityModelResponse>? = null

    /**
     * selectName returns a key's position in this list. "id" and "ID" are separate keys because
     * matching is exact: the first feeds docId and the second feeds id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id", "Success", "Messages", "ID", "MglNo", "LoginName", "Roles", "UserData"
    )
    /**
     * One nullable String adapter serves docId, id, membershipNumber and loginName.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(), "docId"
    )
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
            Boolean::class.javaObjectType, emptySet(), "success"
    )
    private val messagesAdapter: JsonAdapter<List<AdacResultMessage>?> = moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, AdacResultMessage::class.java),
            emptySet(), "messages"
    )
    private val rolesAdapter: JsonAdapter<List<String>?> = moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, String::class.java),
            emptySet(), "roles"
    )
    private val userDataAdapter: JsonAdapter<UserData?> = moshi.adapter(
            UserData::class.java, emptySet(), "userData"
    )

    override fun fromJson(reader: JsonReader): IdentityModelResponse {
        var docId: String? = null
        // Starts with every bit set, and each key that is read clears its own bit, from bit 0 for
        // "id" to bit 7 for "UserData". A JSON null still clears the bit, so that property gets
        // null rather than its default.
        var mask0 = -1
        var success: Boolean? = null
        var messages: List<AdacResultMessage>? = null
        var id: String? = null
        var membershipNumber: String? = null
        var loginName: String? = null
        var roles: List<String>? = null
        var userData: UserData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys have both their name and their value consumed, which keeps the
                    // reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    docId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    success = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    messages = messagesAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    membershipNumber = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    loginName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    roles = rolesAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    userData = userDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // All properties were present: use the primary constructor; otherwise the
        // synthetic defaults constructor fills in the missing ones.
        if (mask0 == -256) {
            // -256 is -1 with its low eight bits cleared, meaning every key was seen. A duplicate
            // key simply overwrites the earlier value.
            return IdentityModelResponse(
                    docId, success, messages, id, membershipNumber, loginName,
                    roles, userData
            )
        }
        // Example: if only "id" and "Success" arrived, mask0 is -1 and ~0x3 = -4. Its remaining
        // set bits 2 to 7 tell the constructor which six parameters take their defaults.
        val localConstructor: Constructor<IdentityModelResponse> = this.constructorRef
                ?: IdentityModelResponse::class.java.getDeclaredConstructor(
                        String::class.java, Boolean::class.javaObjectType, List::class.java, String::class.java,
                        String::class.java, String::class.java, List::class.java, UserData::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter that ends the constructor's signature.
        return localConstructor.newInstance(
                docId, success, messages, id, membershipNumber, loginName,
                roles, userData, mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: IdentityModelResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in options order, null values included. Whether null entries appear in
        // the output depends on the writer's serializeNulls setting.
        writer.name("id")
        stringAdapter.toJson(writer, value_.docId)
        writer.name("Success")
        booleanAdapter.toJson(writer, value_.success)
        writer.name("Messages")
        messagesAdapter.toJson(writer, value_.messages)
        writer.name("ID")
        stringAdapter.toJson(writer, value_.id)
        writer.name("MglNo")
        stringAdapter.toJson(writer, value_.membershipNumber)
        writer.name("LoginName")
        stringAdapter.toJson(writer, value_.loginName)
        writer.name("Roles")
        rolesAdapter.toJson(writer, value_.roles)
        writer.name("UserData")
        userDataAdapter.toJson(writer, value_.userData)
        writer.endObject()
    }

    override fun toString(): String {
        // 43 is the exact length of "GeneratedJsonAdapter(IdentityModelResponse)".
        val sb = StringBuilder(43)
        sb.append("GeneratedJsonAdapter(").append("IdentityModelResponse").append(')')
        return sb.toString()
    }
}
