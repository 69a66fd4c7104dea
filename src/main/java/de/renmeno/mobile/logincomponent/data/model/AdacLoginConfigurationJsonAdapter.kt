/*
 * Converts AdacLoginConfiguration to and from JSON objects whose 19 snake_case keys map one-to-one
 * onto the data class properties. fromJson reads keys in any order, stores each value in a local
 * and clears that key's bit in a 32-bit presence mask. After the object closes, the mask decides
 * the build path: if every key was seen, the public constructor is called directly; otherwise a
 * reflective constructor receives the mask so the class applies its own "" defaults to the absent
 * properties. toJson writes all 19 keys back in a fixed order.
 */
package de.renmeno.mobile.logincomponent.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Built around a Moshi instance, which supplies the one String adapter that reads and writes every
 * property of AdacLoginConfiguration.
 */
class AdacLoginConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdacLoginConfiguration>() {
    @Volatile
    private var constructorRef: Constructor<AdacLoginConfiguration>? = null

    /**
     * Each name's position here is the index selectName returns, which is also the when branch and
     * the mask bit used in fromJson, so reordering this list without changing both would assign
     * values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("backend", "authorize_url",
        "response_type", "scope", "redirect_uri", "register_url", "logout_url", "client_id",
        "token_url", "refreshtokentoken_url", "identity_url", "backend_auth", "scope_pfx", "tenant",
        "policy", "signup_policy", "signup_response_type", "signup_redirect_uri", "kmsi_timeout")

    /**
     * A single String adapter serves all 19 properties, because every property is String? and
     * takes no JSON qualifier annotations.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "backend")

    /**
     * Unknown keys are skipped, and a key that appears twice keeps its last value, since each
     * branch simply overwrites its local.
     */
    public override fun fromJson(reader: JsonReader): AdacLoginConfiguration {
        // Each bit cleared marks a property that was present in the JSON.
        var mask0 = -1
        // These locals start as null, not as the class's "" defaults; a null left here for an
        // absent key is replaced by the default only when the mask path below is taken.
        var backend: String? = null
        var authorizeUrl: String? = null
        var responseType: String? = null
        var scope: String? = null
        var redirectUri: String? = null
        var registerUrl: String? = null
        var logoutUrl: String? = null
        var clientId: String? = null
        var tokenUrl: String? = null
        var refreshtokentokenUrl: String? = null
        var identityUrl: String? = null
        var backendAuth: String? = null
        var scopePfx: String? = null
        var tenant: String? = null
        var policy: String? = null
        var signupPolicy: String? = null
        var signupResponseType: String? = null
        var signupRedirectUri: String? = null
        var kmsiTimeout: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    backend = stringAdapter.fromJson(reader)
                    // Index i clears bit i: for index 0, -1 and 0xfffffffe gives 0xfffffffe, so
                    // bit 0 is now zero and marks backend as supplied.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    authorizeUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    responseType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    scope = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    redirectUri = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    registerUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    logoutUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    clientId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    tokenUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    refreshtokentokenUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    identityUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    backendAuth = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    scopePfx = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    tenant = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    policy = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    signupPolicy = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    signupResponseType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    signupRedirectUri = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    kmsiTimeout = stringAdapter.fromJson(reader)
                    // Index 18 is the last key, so bits 0 through 18 are the only bits any branch
                    // clears; bits 19 to 31 remain set whatever the input.
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName did not consume an unmatched name, so both the name and its
                    // value, including any nested object or array, must be skipped to keep the
                    // reader on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfff80000 has exactly bits 0 through 18 cleared, so equality means all 19 keys were
        // present; an empty object leaves the mask at -1 and takes the reflective path instead.
        if (mask0 == 0xfff80000.toInt()) {
            // Every property came from the JSON, so nothing needs a default and the public
            // constructor can take the locals as they are.
            return AdacLoginConfiguration(
                backend = backend,
                authUrl = authorizeUrl,
                responseType = responseType,
                scopeNames = scope,
                redirectUri = redirectUri,
                registerUrl = registerUrl,
                logoutUrl = logoutUrl,
                clientId = clientId,
                tokenUrl = tokenUrl,
                refreshTokenTokenUrl = refreshtokentokenUrl,
                identityUrl = identityUrl,
                backendAuth = backendAuth,
                scopePrefix = scopePfx,
                tenant = tenant,
                policy = policy,
                signupPolicy = signupPolicy,
                signupResponseType = signupResponseType,
                signupRedirectUri = signupRedirectUri,
                kmsiTimeout = kmsiTimeout
            )
        }
        // Some properties were missing: use the synthetic constructor that applies the defaults.
        val localConstructor: Constructor<AdacLoginConfiguration> = this.constructorRef
            ?: AdacLoginConfiguration::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask's set bits tell the constructor which parameters to replace with their declared
        // defaults. Example: if only backend and client_id arrive, the mask is -1 and ~0x1 and
        // ~0x80, that is 0xffffff7e, so the other 17 properties become "". The trailing null fills
        // the marker parameter that distinguishes this constructor from the public one.
        return localConstructor.newInstance(
            backend,
            authorizeUrl,
            responseType,
            scope,
            redirectUri,
            registerUrl,
            logoutUrl,
            clientId,
            tokenUrl,
            refreshtokentokenUrl,
            identityUrl,
            backendAuth,
            scopePfx,
            tenant,
            policy,
            signupPolicy,
            signupResponseType,
            signupRedirectUri,
            kmsiTimeout,
            mask0,
            null
        )
    }

    /**
     * Emits every key on each call, in the same order as options, so a value that came from a
     * default is written out explicitly.
     */
    public override fun toJson(writer: JsonWriter, value_: AdacLoginConfiguration?) {
        // A nullable value is accepted only to match the JsonAdapter signature; writing a null
        // configuration needs a nullSafe() wrapper around this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are named by string literal here rather than through options, so a renamed key has
        // to be changed in this method, in options, and in the @Json annotation on the data class.
        writer.beginObject()
        writer.name("backend")
        stringAdapter.toJson(writer, value_.backend)
        writer.name("authorize_url")
        stringAdapter.toJson(writer, value_.authUrl)
        writer.name("response_type")
        stringAdapter.toJson(writer, value_.responseType)
        writer.name("scope")
        stringAdapter.toJson(writer, value_.scopeNames)
        writer.name("redirect_uri")
        stringAdapter.toJson(writer, value_.redirectUri)
        writer.name("register_url")
        stringAdapter.toJson(writer, value_.registerUrl)
        writer.name("logout_url")
        stringAdapter.toJson(writer, value_.logoutUrl)
        writer.name("client_id")
        stringAdapter.toJson(writer, value_.clientId)
        writer.name("token_url")
        stringAdapter.toJson(writer, value_.tokenUrl)
        writer.name("refreshtokentoken_url")
        stringAdapter.toJson(writer, value_.refreshTokenTokenUrl)
        writer.name("identity_url")
        stringAdapter.toJson(writer, value_.identityUrl)
        writer.name("backend_auth")
        stringAdapter.toJson(writer, value_.backendAuth)
        writer.name("scope_pfx")
        stringAdapter.toJson(writer, value_.scopePrefix)
        writer.name("tenant")
        stringAdapter.toJson(writer, value_.tenant)
        writer.name("policy")
        stringAdapter.toJson(writer, value_.policy)
        writer.name("signup_policy")
        stringAdapter.toJson(writer, value_.signupPolicy)
        writer.name("signup_response_type")
        stringAdapter.toJson(writer, value_.signupResponseType)
        writer.name("signup_redirect_uri")
        stringAdapter.toJson(writer, value_.signupRedirectUri)
        writer.name("kmsi_timeout")
        stringAdapter.toJson(writer, value_.kmsiTimeout)
        writer.endObject()
    }

    /**
     * The initial capacity of 44 equals the final length: 21 characters for
     * "GeneratedJsonAdapter(", 22 for the class name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("AdacLoginConfiguration").append(')')
        }
}
