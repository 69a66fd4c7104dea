/*
 * Converts between JSON objects and GalmeniaMessageDetails with Moshi. Delegate adapters are
 * fetched from the Moshi instance once, at construction, and serve both directions. fromJson
 * records which of the eight keys appeared in an int bitmask. It then calls the primary
 * constructor, or, if any key was absent, the Kotlin defaults constructor, which is found by
 * reflection and cached in ctorRef. toJson writes all eight keys in a fixed order.
 */
package de.renmeno.mobile.galmenia.apil.messages.domin

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

    class GalmeniaMessageDetailsJsonAdapter(moshi : Moshi) : JsonAdapter<GalmeniaMessageDetails>() {

    /**
     * Each name's position here is the index selectName returns, so the when branches in fromJson
     * must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("correlationId", "channelId", "sendTime", "claim","policy", "caller", "vehicle", "service")

    private val correlationIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "correlationId")

    private val channelIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "channelId")

    private val galmeniaServiceAdapter: JsonAdapter<GalmeniaService?> = moshi.adapter(GalmeniaService::class.java, emptySet<Annotation>(), "service")

    private val claimAdapter: JsonAdapter<GalmeniaClaim?> = moshi.adapter(GalmeniaClaim::class.java, emptySet<Annotation>(), "claim")

    /**
     * One Any adapter serves policy, caller and vehicle in both directions, so those three values
     * are not bound to a specific type.
     */
    private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet<Annotation>(), "policy")

    override fun fromJson(reader: JsonReader): GalmeniaMessageDetails {
        reader.beginObject()

        var correlationId: String? = null
        var channelId: String? = null
        var sendTime: String? = null
        var claim: GalmeniaClaim? = null
        var policy: Any? = null
        var caller: Any? = null
        var vehicle: Any? = null
        var service: GalmeniaService? = null
        // Starts with every bit set, and each key clears its own bit, from 1 for correlationId up
        // to 128 for service, so bits still set afterwards mark absent keys. A repeated key clears
        // the same bit again, and its last value wins.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    correlationId = correlationIdAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())

                }
                1 -> {
                    channelId = channelIdAdapter.fromJson(reader)
                    // An explicit JSON null for channelId fails here with an error naming the key;
                    // the other keys keep whatever their adapter returns.
                    if (channelId == null) {
                        throw Util.unexpectedNull("channelId", "channelId", reader)
                    }
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    sendTime = correlationIdAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    claim = claimAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    policy = anyAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    caller = anyAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv())
                }
                6 -> {
                    vehicle = anyAdapter.fromJson(reader)
                    mask0 = mask0 and (64.inv())
                }
                7 -> {
                    service = galmeniaServiceAdapter.fromJson(reader)
                    mask0 = mask0 and (128.inv())
                }

            }
        }
        reader.endObject()

        // All eight properties were read, so the primary constructor can be used
        return if (mask0 == 0xffffff00.toInt()) {
            GalmeniaMessageDetails(
                    correlationId = correlationId, channelId = channelId as String, sendTime = sendTime, claim = claim,
                    policy = policy, caller = caller, vehicle = vehicle, service = service)
        } else {
            // Missing properties get their defaults through the synthetic constructor
            val localConstructor: Constructor<GalmeniaMessageDetails> = this.ctorRef ?: de.renmeno.mobile.galmenia.apil.messages.domin.GalmeniaMessageDetails::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, GalmeniaClaim::class.java, Any::class.java, Any::class.java, Any::class.java, GalmeniaService::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.ctorRef = it
            }
            // Set bits in mask0 select the parameters that take their declared defaults; the
            // trailing null fills the DEFAULT_CONSTRUCTOR_MARKER slot of the signature looked up
            // above.
            localConstructor.newInstance(
                    correlationId,
                    channelId,
                    sendTime,
                    claim,
                    policy,
                    caller,
                    vehicle,
                    service,
                    mask0,
                    null
            )
        }

    }

        /**
         * Volatile so that a constructor cached by one thread is seen by others; it stays null
         * until a read lacks some key.
         */
        @Volatile
        private var ctorRef: Constructor<GalmeniaMessageDetails>? = null

    /**
     * A null value_ is rejected, so nullable uses need the nullSafe wrapper; sendTime is written
     * through the correlationId adapter.
     */
    override fun toJson(writer: JsonWriter, value_: GalmeniaMessageDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("correlationId")
        correlationIdAdapter.toJson(writer, value_.correlationId)
        writer.name("channelId")
        channelIdAdapter.toJson(writer, value_.channelId)
        writer.name("sendTime")
        correlationIdAdapter.toJson(writer, value_.sendTime)
        writer.name("claim")
        claimAdapter.toJson(writer, value_.claim)
        writer.name("policy")
        anyAdapter.toJson(writer, value_.policy)
        writer.name("caller")
        anyAdapter.toJson(writer, value_.caller)
        writer.name("vehicle")
        anyAdapter.toJson(writer, value_.vehicle)
        writer.name("service")
        galmeniaServiceAdapter.toJson(writer, value_.service)
        writer.endObject()
    }

    /**
     * The 47 is only the builder's initial capacity.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("GalmeniaMessageDetails").append(')')
    }
}
