/*
 * Reads and writes ForgotUsernameRequest as a JSON object with eight optional string keys. Reading
 * stores each known key's value, JSON null included, and clears that key's bit in an int mask. If
 * all eight keys appeared, the constructor is called directly. Otherwise the mask goes to a cached
 * reflective constructor, so the missing keys take their defaults. Writing passes every property,
 * null or not, to the nullable string adapter in declaration order.
 */
package de.renmeno.mobile.logincomponent.business.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ForgotUsernameRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ForgotUsernameRequest>() {
  /**
   * The index i that selectName returns matches bit 1 shl i in the mask. For example, Email is
   * index 5 and bit 0x20.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Anrede", "Vorname", "Nachname",
      "Firmenname", "Postleitzahl", "Email", "MglNo", "ProcessUrl")

  /**
   * One nullable adapter serves all eight keys, so JSON null is accepted for any of them and never
   * raises an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "Anrede")

  /**
   * Cached after the first reflective lookup. It is volatile for visibility across threads, and
   * concurrent first calls merely look it up twice.
   */
  @Volatile
  private var constructorRef: Constructor<ForgotUsernameRequest>? = null

  public override fun fromJson(reader: JsonReader): ForgotUsernameRequest {
    var result1: String? = null
    var result2: String? = null
    var result3: String? = null
    var result4: String? = null
    var result5: String? = null
    var result6: String? = null
    var result7: String? = null
    var result8: String? = null
    // Starts with all bits set. Bit i is cleared once key i is read, even when its value is null,
    // so an explicit null is kept instead of being replaced by the default. A repeated key
    // overwrites its value and leaves its bit cleared.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown names and their values are skipped.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          result1 = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x00000001.inv())
        }
        1 -> {
          result2 = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x00000002.inv())
        }
        2 -> {
          result3 = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x00000004.inv())
        }
        3 -> {
          result4 = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x00000008.inv())
        }
        4 -> {
          result5 = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x00000010.inv())
        }
        5 -> {
          result6 = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x00000020.inv())
        }
        6 -> {
          result7 = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x00000040.inv())
        }
        7 -> {
          result8 = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x00000080.inv())
        }
      }
    }
    reader.endObject()
    // 0xFFFFFF00 has the low eight bits cleared, meaning every key appeared. Example: a body with
    // only Email leaves mask 0xFFFFFFDF, which fails this test and takes the reflective path.
    if (mask == 0xFFFFFF00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ForgotUsernameRequest(
          Anrede = result1,
          Vorname = result2,
          Nachname = result3,
          Firmenname = result4,
          Postleitzahl = result5,
          Email = result6,
          MglNo = result7,
          ProcessUrl = result8
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<ForgotUsernameRequest> = this.constructorRef ?:
        ForgotUsernameRequest::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Each still-set bit in mask tells the constructor to replace that parameter with its default.
    // The trailing null fills the marker parameter.
    return localConstructor.newInstance(
        result1,
        result2,
        result3,
        result4,
        result5,
        result6,
        result7,
        result8,
        mask,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ForgotUsernameRequest?) {
    // A null value throws, so the adapter must be wrapped with nullSafe() to accept it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Anrede")
    nullableStringAdapter.toJson(writer, value_.Anrede)
    writer.name("Vorname")
    nullableStringAdapter.toJson(writer, value_.Vorname)
    writer.name("Nachname")
    nullableStringAdapter.toJson(writer, value_.Nachname)
    writer.name("Firmenname")
    nullableStringAdapter.toJson(writer, value_.Firmenname)
    writer.name("Postleitzahl")
    nullableStringAdapter.toJson(writer, value_.Postleitzahl)
    writer.name("Email")
    nullableStringAdapter.toJson(writer, value_.Email)
    writer.name("MglNo")
    nullableStringAdapter.toJson(writer, value_.MglNo)
    writer.name("ProcessUrl")
    nullableStringAdapter.toJson(writer, value_.ProcessUrl)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ForgotUsernameRequest").append(')')
    }
}
