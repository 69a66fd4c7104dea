/*
 * Converts B2CAuthConfig to and from a JSON object with snake_case keys, handing each value to a
 * Moshi adapter built once in the constructor. fromJson reads keys in any order into local
 * variables and records in a bitmask which defaulted fields appeared. It then builds the object
 * through the normal constructor, or, when a defaulted field was absent, through Kotlin's
 * synthetic defaults constructor, which is found by reflection and cached. toJson writes all six
 * fields in a fixed order.
 */
package de.renmeno.mobile.logincomponent.azure.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class B2CAuthConfigJsonAdapter(moshi: Moshi) : JsonAdapter<B2CAuthConfig>() {
    /**
     * selectName returns the index of a matched name in this list, so the order here must match
     * branches 0 to 5 of the when in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("client_id", "redirect_uri", "account_mode",
            "broker_redirect_uri_registered", "authorization_user_agent", "authorities")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "clientId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "brokerRedirectUriRegistered")

    private val listOfPolicyAdapter: JsonAdapter<List<WelleVia>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, WelleVia::class.java),
            emptySet(), "authorities")

    @Volatile
    private var cachedConstructor: Constructor<B2CAuthConfig>? = null

    override fun fromJson(reader: JsonReader): B2CAuthConfig {
        // Placeholder passed to the defaults constructor when the key is absent. Bit 3 then stays
        // set, so that constructor uses the class default instead of this value.
        var brokerRedirectUriRegistered: Boolean? = false
        reader.beginObject()
        // All bits start set. Reading broker_redirect_uri_registered clears bit 3 (0x08) and
        // reading authorities clears bit 5 (0x20), matching their constructor positions.
        var mask0 = -1
        var clientId: String? = null
        var redirectUri: String? = null
        var accountMode: String? = null
        var authUserAgent: String? = null
        var authorities: List<WelleVia>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their value, and a repeated known key
                    // overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for any known key fails here, while a missing key fails
                // only after the object is closed.
                0 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
                    "client_id",
                    reader)
                1 -> redirectUri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("redirectUri",
                    "redirect_uri",
                    reader)
                2 -> accountMode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountMode",
                    "account_mode",
                    reader)
                3 -> {
                    brokerRedirectUriRegistered =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brokerRedirectUriRegistered",
                            "broker_redirect_uri_registered",
                            reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> authUserAgent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authUserAgent",
                    "authorization_user_agent",
                    reader)
                5 -> {
                    authorities = listOfPolicyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authorities",
                        "authorities",
                        reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffd7 is -1 with bits 3 and 5 cleared, meaning both defaulted keys were present.
        // For example, a payload without authorities leaves mask0 at 0xfffffff7 and takes the
        // reflective branch.
        if (mask0 == 0xffffffd7.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return B2CAuthConfig(
                clientId = clientId ?: throw Util.missingProperty("clientId", "client_id", reader),
                redirectUri = redirectUri ?: throw Util.missingProperty("redirectUri", "redirect_uri", reader),
                accountMode = accountMode ?: throw Util.missingProperty("accountMode", "account_mode", reader),
                brokerRedirectUriRegistered = brokerRedirectUriRegistered,
                authUserAgent = authUserAgent ?: throw Util.missingProperty("authUserAgent",
                    "authorization_user_agent",
                    reader),
                authorities = authorities as List<WelleVia>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<B2CAuthConfig> =
                this.cachedConstructor ?: B2CAuthConfig::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.cachedConstructor = it }
            // Passes mask0 so the constructor substitutes defaults for the bits still set, and
            // null for the DefaultConstructorMarker parameter. Missing required keys still throw
            // before the call.
            return localConstructor.newInstance(
                clientId ?: throw Util.missingProperty("clientId", "client_id", reader),
                redirectUri ?: throw Util.missingProperty("redirectUri", "redirect_uri", reader),
                accountMode ?: throw Util.missingProperty("accountMode", "account_mode", reader),
                brokerRedirectUriRegistered,
                authUserAgent ?: throw Util.missingProperty("authUserAgent", "authorization_user_agent", reader),
                authorities,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: B2CAuthConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("client_id")
        stringAdapter.toJson(writer, value_.clientId)
        writer.name("redirect_uri")
        stringAdapter.toJson(writer, value_.redirectUri)
        writer.name("account_mode")
        stringAdapter.toJson(writer, value_.accountMode)
        writer.name("broker_redirect_uri_registered")
        booleanAdapter.toJson(writer, value_.brokerRedirectUriRegistered)
        writer.name("authorization_user_agent")
        stringAdapter.toJson(writer, value_.authUserAgent)
        writer.name("authorities")
        listOfPolicyAdapter.toJson(writer, value_.authorities)
        writer.endObject()
    }

    /**
     * Capacity 35 is exactly the length of "GeneratedJsonAdapter(B2CAuthConfig)": 21 + 13 + 1
     * characters.
     */
    override fun toString(): String =
        buildString(35) {
            append("GeneratedJsonAdapter(").append("B2CAuthConfig").append(')')
        }
}
