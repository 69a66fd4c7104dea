/*
 * Converts WelleVia values to and from JSON objects with the keys type, authority_url and default.
 * Reading walks the object once and keeps each known value in a local. For type and default it
 * also clears a bit in an int mask, while authority_url is mandatory and has no bit. When both
 * masked keys were read, the constructor is called directly. Otherwise a cached reflective
 * constructor receives the mask, so the unread parameters take their defaults. Writing always
 * emits all three keys in that order.
 */
package de.renmeno.mobile.logincomponent.azure.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WelleViaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WelleVia>() {
  /**
   * The name order fixes the indexes selectName returns: 0 type, 1 authority_url, 2 default.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "authority_url",
      "default")

  /**
   * One non-null string adapter reads and writes both type and authority_url.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "default")

  /**
   * Holds the reflective constructor after its first lookup. It is volatile so a reference stored
   * by one thread is seen by others, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<WelleVia>? = null

  public override fun fromJson(reader: JsonReader): WelleVia {
    var result1: String? = null
    var result2: String? = null
    var result3: Boolean? = false
    // All bits start set, and a cleared bit means that key was read. Example: a body with type and
    // authority_url only ends with mask 0xFFFFFFFE.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key is skipped together with its value, whatever shape that value has.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          result1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          mask = mask and (0x00000001.inv())
        }
        1 -> {
          result2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authorityUrl",
              "authority_url", reader)
        }
        2 -> {
          result3 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("default", "default",
              reader)
          mask = mask and (0x00000004.inv())
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFA has bits 0 and 2 cleared, meaning type and default were both read. The 0xFFFFFFFE
    // example fails this test and goes reflective, where the still-set bit 2 gives default its
    // declared default.
    if (mask == 0xFFFFFFFA.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WelleVia(
          type = result1 ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String"),
          authorityUrl = result2 ?: throw Util.missingProperty("authorityUrl", "authority_url",
              reader),
          default = result3!!
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<WelleVia> = this.constructorRef ?:
        WelleVia::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask and a null marker follow the three values. result3 is still false when default was
    // absent, but the set bit makes the constructor use the default instead.
    return localConstructor.newInstance(
        result1,
        result2 ?: throw Util.missingProperty("authorityUrl", "authority_url", reader),
        result3,
        mask,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WelleVia?) {
    // A null value throws rather than writing JSON null, so callers needing null must wrap the
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("authority_url")
    stringAdapter.toJson(writer, value_.authorityUrl)
    writer.name("default")
    booleanAdapter.toJson(writer, value_.default)
    writer.endObject()
  }

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("WelleVia").append(')')
    }
}
