/*
 * Reads and writes one message-details JSON object with eight keys. Each key is routed by its
 * index in options to a field adapter held by this instance. fromJson fills locals and clears one
 * bit of mask per key it sees, then builds GalmeniaMessageDetails. If all eight keys were present
 * it calls the plain constructor; otherwise it calls the Kotlin defaults constructor, which it
 * finds by reflection once and keeps in constructorRef. toJson writes the same eight keys in the
 * same order.
 */
package de.renmeno.mobile.galmenia.apil.messages.domain

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class GalmeniaMessageDetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GalmeniaMessageDetails>() {
  /**
   * The order matters because selectName returns the index of the matched name, and both the
   * branches in fromJson and the mask bits depend on that index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("correlationId", "channelId", "sendTime", "claim",
      "policy", "caller", "vehicle", "service")

  private val correlationIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "correlationId")

  private val channelIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "channelId")

  private val claimAdapter: JsonAdapter<GalmeniaClaim?> = moshi.adapter(GalmeniaClaim::class.java,
      emptySet(), "claim")

  /**
   * One adapter serves policy, caller and vehicle; Moshi's Any adapter yields maps, lists,
   * strings, doubles, booleans or null.
   */
  private val anyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "policy")

  private val serviceAdapter: JsonAdapter<GalmeniaService?> =
      moshi.adapter(GalmeniaService::class.java, emptySet(), "service")

  /**
   * Filled after the first reflective lookup; if two threads race, each stores an equal
   * constructor, so either value serves.
   */
  @Volatile
  private var constructorRef: Constructor<GalmeniaMessageDetails>? = null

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
    // All 32 bits start set, and reading key i clears bit i, so a bit still set tells the defaults
    // constructor to use that parameter's default. A JSON null still clears its bit, so an
    // explicit null replaces the default.
    var mask = -1

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are dropped: the name and its whole value, nested objects included, are
          // skipped.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          correlationId = correlationIdAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          // A JSON null for channelId fails with a JsonDataException naming the path, while the
          // other fields accept null.
          channelId = channelIdAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("channelId", "channelId", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          // sendTime shares the nullable String adapter used for correlationId.
          sendTime = correlationIdAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          claim = claimAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          policy = anyAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          caller = anyAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          vehicle = anyAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          service = serviceAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
      }
    }
    reader.endObject()
    // Example: a body with only channelId and claim clears bits 1 and 3, giving 0xfffffff5 rather
    // than 0xffffff00, so the reflective path runs with defaults for the other six parameters.
    return if (mask == 0xffffff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      GalmeniaMessageDetails(correlationId, channelId as String, sendTime, claim, policy, caller,
          vehicle, service)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor = this.constructorRef ?: GalmeniaMessageDetails::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, GalmeniaClaim::class.java,
          Any::class.java, Any::class.java, Any::class.java, GalmeniaService::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The trailing null fills the DefaultConstructorMarker slot.
      localConstructor.newInstance(correlationId, channelId, sendTime, claim, policy, caller,
          vehicle, service, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, details: GalmeniaMessageDetails?) {
    if (details == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All eight keys are written every time; whether null values appear depends on the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("correlationId")
    correlationIdAdapter.toJson(writer, details.correlationId)
    writer.name("channelId")
    channelIdAdapter.toJson(writer, details.channelId)
    writer.name("sendTime")
    correlationIdAdapter.toJson(writer, details.sendTime)
    writer.name("claim")
    claimAdapter.toJson(writer, details.claim)
    writer.name("policy")
    anyAdapter.toJson(writer, details.policy)
    writer.name("caller")
    anyAdapter.toJson(writer, details.caller)
    writer.name("vehicle")
    anyAdapter.toJson(writer, details.vehicle)
    writer.name("service")
    serviceAdapter.toJson(writer, details.service)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(").append("GalmeniaMessageDetails").append(')')
  }
}
