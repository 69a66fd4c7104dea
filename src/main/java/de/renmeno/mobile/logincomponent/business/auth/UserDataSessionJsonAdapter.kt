/*
 * Converts UserDataSession to and from a JSON object with the keys type, owner, timestamp and
 * deviceName. fromJson reads the keys in any order and records in a bit mask which of the
 * defaultable parameters arrived. It then builds the object with the plain constructor, or with
 * Kotlin's synthetic defaults constructor, which it finds by reflection and caches. toJson writes
 * the four keys in a fixed order.
 */
package de.renmeno.mobile.logincomponent.business.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import de.renmeno.mobile.core.Timestamp2

import java.lang.reflect.Constructor

class UserDataSessionJsonAdapter(moshi: Moshi) : JsonAdapter<UserDataSession>() {

    /**
     * selectName returns a key's index in this list, or -1 for an unknown key, so the numbered
     * when branches below depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "owner", "timestamp", "deviceName")
    private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter(kotlin.String::class.java,
        emptySet(), "type")
    private val timestampAdapter: JsonAdapter<Timestamp2> = moshi.adapter(Timestamp2::class.java,
        emptySet(), "timestamp")

    /**
     * Set on first need; if two threads race, each only repeats the reflective lookup and stores
     * an equivalent constructor.
     */
    @Volatile
    private var cachedConstructor: Constructor<UserDataSession>? = null

    override fun fromJson(reader: JsonReader): UserDataSession {
        var type: kotlin.String? = null
        var owner: kotlin.String? = null
        var timestamp: Timestamp2? = null
        var deviceName: kotlin.String? = null
        // All bits start set, and each defaultable parameter clears its bit once read; bit 2 for
        // timestamp is never cleared because timestamp is required and checked on its own.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null under a present key is rejected here instead of falling back to
                    // a default.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    owner = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("owner", "owner", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    timestamp = timestampAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                }
                3 -> {
                    deviceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceName", "deviceName", reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // 11 covers bits 0, 1 and 3, so this holds only when type, owner and deviceName were all
        // read, which is also what lets the casts below succeed.
        return if (mask0 == 11.inv()) {
            UserDataSession(
                type = type as kotlin.String,
                owner = owner as kotlin.String,
                timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                deviceName = deviceName as kotlin.String
            )
        } else {
            // Example: with deviceName absent, mask0 ends as ~3 with bit 3 still set, so the
            // synthetic constructor takes deviceName from its default; the Int mask and the marker
            // are the extra parameters Kotlin adds to that constructor.
            val localConstructor: Constructor<UserDataSession> = this.cachedConstructor ?:
            UserDataSession::class.java.getDeclaredConstructor(kotlin.String::class.java,
                kotlin.String::class.java, Timestamp2::class.java, kotlin.String::class.java,
                kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.cachedConstructor = it
            }
            localConstructor.newInstance(
                type,
                owner,
                timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                deviceName,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserDataSession?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("owner")
        stringAdapter.toJson(writer, value_.owner)
        writer.name("timestamp")
        timestampAdapter.toJson(writer, value_.timestamp)
        writer.name("deviceName")
        stringAdapter.toJson(writer, value_.deviceName)
        writer.endObject()
    }

    /**
     * 37 is the exact length of GeneratedJsonAdapter(UserDataSession).
     */
    override fun toString(): kotlin.String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("UserDataSession").append(')')
        }
}
