/*
 * Converts an OAuth token response between JSON and OAuthResponse for Moshi. fromJson walks the
 * object key by key and reads each known key through a shared nullable Long or String adapter. It
 * also records which keys were seen in a bitmask, and that mask decides whether the plain
 * constructor or a cached reflective constructor that applies parameter defaults builds the
 * result. toJson writes the six keys back in a fixed order.
 */
package de.renmeno.mobile.logincomponent.business.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi [JsonAdapter] for [OAuthResponse].
 */
class OAuthResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OAuthResponse>() {

    /** The string-single value JSON parsing options. */
    private val options = JsonReader.Options.of(
        "expires_in",
        "token_type",
        "refresh_token",
        "access_token",
        "error",
        "error_description"
    )

    /** The adapter to parse the expires_in. */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "expires_in")
    /** The adapter to parse the string values. */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "token_type")

    /** The constructor reference for reflection-based instantiating. */
    @Volatile
    private var constructorRef: Constructor<OAuthResponse>? = null

    /** Reads an [OAuthResponse] from JSON. */
    override fun fromJson(reader: JsonReader): OAuthResponse {
        // Reading fails unless the next token opens a JSON object.
        reader.beginObject()
        // Every bit starts set, and each parsed key clears its own bit (expires_in is bit 0,
        // error_description is bit 5), so a bit still set later means that key was absent. A key
        // given as JSON null still clears its bit, and a repeated key overwrites the earlier
        // value.
        var mask0 = -1

        var expiresIn: Long? = null
        var tokenType: String? = null
        var refreshToken: String? = null
        var accessToken: String? = null
        var error: String? = null
        var errorDescription: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for keys outside options; both the name and its value
                    // are skipped, so unknown fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    expiresIn = longAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    tokenType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    refreshToken = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    accessToken = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    error = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    errorDescription = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv())
                }
                else -> null
            }
        }
        reader.endObject()
        // -64 is -1 with the low six bits cleared, meaning every key was present, so all six
        // values go straight to the constructor.
        if (mask0 == -64) {
            return OAuthResponse(
                expiresIn,
                tokenType,
                refreshToken,
                accessToken,
                error,
                errorDescription
            )
        } else {
            // At least one key was missing, so the Kotlin constructor that takes an Int mask and a
            // marker is looked up once and cached in the volatile field; later calls skip the
            // reflective lookup.
            val localConstructorRef =
                constructorRef
                    ?: OAuthResponse::class.java.getDeclaredConstructor(
                        Long::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                        .also { constructorRef = it }

            // Set mask bits tell that constructor which parameters take their declared defaults.
            // For example, JSON with only token_type and access_token gives -1 & ~2 & ~8 = -11,
            // which leaves the bits for expires_in, refresh_token, error and error_description
            // set. The trailing null fills the marker parameter.
            return localConstructorRef.newInstance(
                expiresIn, tokenType, refreshToken, accessToken, error, errorDescription, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, response: OAuthResponse?) {
        // A null value is rejected; callers must wrap the adapter with nullSafe() to write null.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expires_in")
        longAdapter.toJson(writer, response.expires_in)
        writer.name("token_type")
        stringAdapter.toJson(writer, response.token_type)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, response.refresh_token)
        writer.name("access_token")
        stringAdapter.toJson(writer, response.access_token)
        writer.name("error")
        stringAdapter.toJson(writer, response.error)
        writer.name("error_description")
        stringAdapter.toJson(writer, response.error_description)
        writer.endObject();
    }

    override fun toString(): String = "GeneratedJsonAdapter(OAuthResponse)"
}
