/*
 * Converts SessionId to and from JSON by matching each key to a position in a fixed options list.
 * fromJson records in a bitmask which of the four fields were present. If all four appeared, it
 * calls the normal constructor. Otherwise it calls, through reflection, Kotlin's defaults
 * constructor, which takes the mask and fills in the missing fields. toJson writes the four keys
 * in a fixed order.
 */
package de.renmeno.mobile.logincomponent.business.couchbase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

import de.renmeno.mobile.logincomponent.business.couchbase.CouchbaseSessionEndpoint.SessionId

import org.threeten.bp.ZonedDateTime

import java.io.IOException
import java.lang.reflect.Constructor

class CouchbaseSessionEndpoint_SessionIdJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SessionId>() {
  /**
   * The order here sets the indexes 0 to 3 that selectName returns and the when branches match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Id", "Cookie", "Expiration",
      "OwnerId")

  /**
   * One String adapter serves all three string fields; the last argument only names a field for
   * error messages.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "sessionId")

  private val expiresAdapter: JsonAdapter<ZonedDateTime?> = moshi.adapter(ZonedDateTime::class.java,
      emptySet(), "expires")

  /**
   * Caches the reflective constructor lookup across calls. Volatile makes a reference stored by
   * one thread visible to the others.
   */
  @Volatile
  private var constructorRef: Constructor<SessionId>? = null

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): SessionId {
    var sessionId: String? = null
    var cookieName: String? = null
    var expires: ZonedDateTime? = null
    var ownerId: String? = null
    // -1 has every bit set. Each key that is read clears its own bit: Id clears bit 0, Cookie bit
    // 1, Expiration bit 2 and OwnerId bit 3.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a key that is not in options.
      when (reader.selectName(options)) {
        0 -> { sessionId = stringAdapter.fromJson(reader)
             mask = mask and 0xfffffffe.toInt()
        }
        1 -> { cookieName = stringAdapter.fromJson(reader)
             mask = mask and 0xfffffffd.toInt()
        }
        2 -> { expires = expiresAdapter.fromJson(reader)
             mask = mask and 0xfffffffb.toInt()
        }
        3 -> { ownerId = stringAdapter.fromJson(reader)
             mask = mask and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffff0 only when all four low bits were cleared, meaning every key was
    // present. Example: with only Id and Expiration present, the mask is 0xfffffffa. Bits 1 and 3
    // are still set, so cookieName and ownerId take their defaults.
    if (mask == 0xfffffff0.toInt()) {
      return SessionId(
          sessionId = sessionId,
          cookieName = cookieName,
          expires = expires,
          ownerId = ownerId
      )
    }
    val localConstructor: Constructor<SessionId>? = this.constructorRef
    // The defaults constructor takes the four fields, the mask and a marker parameter; the
    // trailing null fills that marker slot.
    return (localConstructor ?:
        SessionId::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        ZonedDateTime::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }).newInstance(
          sessionId,
          cookieName,
          expires,
          ownerId,
          mask,
          null
      )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: SessionId?) {
    if (value == null) {
      // This adapter rejects a null value; writing one needs a nullSafe wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Id")
    stringAdapter.toJson(writer, value.sessionId)
    writer.name("Cookie")
    stringAdapter.toJson(writer, value.cookieName)
    writer.name("Expiration")
    expiresAdapter.toJson(writer, value.expires)
    writer.name("OwnerId")
    stringAdapter.toJson(writer, value.ownerId)
    writer.endObject()
  }

  /**
   * Yields GeneratedJsonAdapter(CouchbaseSessionEndpoint.SessionId); the buffer is sized at 56
   * characters.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("CouchbaseSessionEndpoint.SessionId").append(')')
  }
}
