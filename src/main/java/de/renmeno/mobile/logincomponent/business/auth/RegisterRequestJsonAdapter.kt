/*
 * Converts a RegisterRequest to and from JSON for Moshi, using the capitalized property names as
 * keys. fromJson reads the nine known keys through three adapters: a shared nullable String
 * adapter, a List<String> adapter for Rollen and a UserRegisterData adapter for Person. It tracks
 * the keys it has seen in a bitmask, which picks between the plain constructor and a cached
 * reflective constructor that applies defaults. toJson emits all nine keys in declaration order.
 */
package de.renmeno.mobile.logincomponent.business.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi [JsonAdapter] for [RegisterRequest].
 */
class RegisterRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterRequest>() {

    /** The string-single value JSON parsing options. */
    private val options = JsonReader.Options.of(
        "MglNo", "Email", "Postleitzahl",
        "Password", "PasswordConfirmed", "Rollen", "ProcessUrl",
        "Person","ClientId"
    )

    /** The adapter to parse the value. */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "MglNo")
    /** The list-adapter to parse multiple string-values. */
    private val listOfStringAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), emptySet(), "Rollen")

    /** The adapter to parse the person data. */
    private val userRegisterDataAdapter = moshi.adapter<UserRegisterData>(
        UserRegisterData::class.java, emptySet(), "Person")

    /** The constructor reference for reflection-based instantiating. */
    @Volatile
    private var constructorRef: Constructor<RegisterRequest>? = null

    /** Reads a [RegisterRequest] from JSON. */
    override fun fromJson(reader: JsonReader): RegisterRequest {
        // Reading fails unless the next token opens a JSON object.
        reader.beginObject()

        // All bits are set at the start, and key index i clears bit i (MglNo is bit 0, ClientId is
        // bit 8), so bits still set afterwards mark absent keys. An explicit JSON null still
        // counts as present, and a repeated key keeps only its last value.
        var mask0 = -1
        var mglNo : String? = null
        var email : String? = null
        var postleitzahl : String? = null
        var password : String? = null
        var passwordConfirmed : String? = null
        var roles: List<String>?=null
        var processUrl:String? = null
        var person:UserRegisterData? = null
        var clientId:String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys, reported as -1, are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    mglNo = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }

                1 -> {
                    email = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    postleitzahl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    password = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    passwordConfirmed = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    // Rollen must be a JSON array of strings; any other value type makes the list
                    // adapter fail.
                    roles = listOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv())
                }
                6 -> {
                    processUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (64.inv())
                }
                7 -> {
                    // Person is delegated to the UserRegisterData adapter that Moshi supplies, so
                    // its nested fields follow that adapter's rules.
                    person = userRegisterDataAdapter.fromJson(reader)
                    mask0 = mask0 and (128.inv())
                }
                8 -> {
                    clientId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (256.inv())
                }
                else -> null
            }
        }
        reader.endObject()
        // -512 equals -1 with the low nine bits cleared: every key appeared, so the public
        // constructor receives all values as parsed.
        if (mask0 == -512) {
            return RegisterRequest(
                mglNo, email, postleitzahl, password,
                passwordConfirmed,
                 roles,
                 processUrl,person,clientId
                )
        } else {
            // At least one key was missing, so the Kotlin constructor that takes an Int mask and a
            // marker is fetched once and cached in the volatile field. MutableList::class.java and
            // List both map to java.util.List, so the lookup matches the Rollen parameter.
            val localConstructorRef =
                constructorRef
                    ?: RegisterRequest::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        MutableList::class.java,
                        String::class.java,
                        UserRegisterData::class.java,String::class.java,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }

            // For example, a body with only Email and Password clears bits 1 and 3, giving -11.
            // The bits for MglNo, Postleitzahl, PasswordConfirmed, Rollen, ProcessUrl, Person and
            // ClientId stay set, so those fields take their null defaults. The final null fills
            // the marker.
            return localConstructorRef.newInstance(
                mglNo,email,postleitzahl,password,
                passwordConfirmed,
                roles,
                processUrl,person,clientId,
                mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, response: RegisterRequest?) {
        // A null request is rejected here; wrap the adapter with nullSafe() to serialize null.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written with the same spelling and in the same order as the options list, so
        // they match the names fromJson looks up.
        writer.name("MglNo")
        stringAdapter.toJson(writer, response.MglNo)
        writer.name("Email")
        stringAdapter.toJson(writer, response.Email)
        writer.name("Postleitzahl")
        stringAdapter.toJson(writer, response.Postleitzahl)
        writer.name("Password")
        stringAdapter.toJson(writer, response.Password)
        writer.name("PasswordConfirmed")
        stringAdapter.toJson(writer, response.PasswordConfirmed)
        writer.name("Rollen")
        listOfStringAdapter.toJson(writer, response.Rollen)
        writer.name("ProcessUrl")
        stringAdapter.toJson(writer, response.ProcessUrl)
        writer.name("Person")
        userRegisterDataAdapter.toJson(writer, response.Person)
        writer.name("ClientId")
        stringAdapter.toJson(writer, response.ClientId)
        writer.endObject();
    }

    override fun toString(): String = "GeneratedJsonAdapter(RegisterRequest)"
}
