/*
 * Reads and writes UserDataSession JSON objects with Moshi, handing strings and the timestamp to
 * adapters obtained from the given Moshi instance. fromJson records in a bit mask which defaulted
 * fields appeared. When all of them appeared it calls the plain constructor; otherwise it calls a
 * default-argument constructor found by reflection. toJson writes all four fields in a fixed
 * order.
 */
package de.renmeno.mobile.logincomponent.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.data.parcel.InstantZoned as InstantZonedParcel

@Suppress("DEPRECATION_ERROR", "unused", "UNCHECKED_CAST")
public class UserDataSessionJsonAdapter(moshi: Moshi) : JsonAdapter<UserDataSession>() {
  /**
   * Name order fixes the indices selectName returns: type 0, owner 1, timestamp 2, deviceName 3;
   * unknown names give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "owner", "timestamp",
      "deviceName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val timestampAdapter: JsonAdapter<InstantZonedParcel> =
      moshi.adapter(InstantZonedParcel::class.java, emptySet(), "timestamp")

  /**
   * Caches the reflected constructor; concurrent first calls may each look it up, and the last
   * write wins.
   */
  @Volatile
  private var constructorRef: Constructor<UserDataSession>? = null

  public override fun fromJson(reader: JsonReader): UserDataSession {
    var type: String? = null
    var owner: String? = null
    var timestamp: InstantZonedParcel? = null
    var deviceName: String? = null
    // A set bit means that field still uses its default. The mask starts as all ones, and each
    // present defaulted field clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          owner = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("owner", "owner", reader)
          mask0 = mask0 and 2.inv()
        }
        // The timestamp clears no bit because it has no default, so it must be present.
        2 -> timestamp = timestampAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        3 -> {
          deviceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceName",
              "deviceName", reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with the bits 1, 2 and 8 cleared is -12, so this holds exactly when type, owner and
    // deviceName all appeared. A duplicate key clears the same bit again, and its last value wins.
    if (mask0 == -12) {
      @Suppress("UNCHECKED_CAST")
      return UserDataSession(
        type = type as String,
        owner = owner as String,
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        deviceName = deviceName as String
      )
    } else {
      val localConstructor: Constructor<UserDataSession> = this.constructorRef ?:
          UserDataSession::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          InstantZonedParcel::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The Kotlin default constructor replaces each parameter whose mask bit is still set with
      // its default, so null locals there are never used. The trailing null fills the marker
      // parameter.
      return localConstructor.newInstance(
          type,
          owner,
          timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
          deviceName,
          mask0,
          null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: UserDataSession?): Unit {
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

  public override fun toString(): String {
    return buildString(37) {
        append("GeneratedJsonAdapter(").append("UserDataSession").append(')')
        }
  }
}
