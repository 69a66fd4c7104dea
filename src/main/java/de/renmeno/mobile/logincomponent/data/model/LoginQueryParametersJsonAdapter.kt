/*
 * Converts LoginQueryParameters to and from JSON with Moshi, using one shared Boolean adapter for
 * the six flags and a Theme adapter for the display mode. Two JSON keys differ from the property
 * names: displayCheckboxKMSI maps to displayCheckboxKeepMeSignedIn, and showDataProtectionsHints
 * maps to showLegalHints. Every property has a default, so any subset of keys, including an empty
 * object, yields an instance. toJson writes all seven keys every time.
 */
package de.renmeno.mobile.logincomponent.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.deleteaccount.Theme

@Suppress("DEPRECATION_ERROR", "unused", "UNCHECKED_CAST")
public class LoginQueryParametersJsonAdapter(moshi: Moshi) : JsonAdapter<LoginQueryParameters>() {
  /**
   * Key positions set the selectName indices 0 to 6, which match both the when branches and the
   * mask bits 1, 2, 4 and so on up to 64.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("showHeader", "showHeadline",
      "showFooter", "displayCheckboxKMSI", "displayMode", "showDataProtectionsHints",
      "displayCookieLayer")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "showHeader")

  private val displayModeAdapter: JsonAdapter<Theme> = moshi.adapter(Theme::class.java, emptySet(),
      "displayMode")

  @Volatile
  private var constructorRef: Constructor<LoginQueryParameters>? = null

  public override fun fromJson(reader: JsonReader): LoginQueryParameters {
    // These false initial values only satisfy definite assignment; when a key is absent, its mask
    // bit stays set and the constructor substitutes the declared default.
    var showHeader: Boolean = false
    var showHeadline: Boolean = false
    var showFooter: Boolean = false
    var displayCheckboxKeepMeSignedIn: Boolean = false
    // displayMode stays null when its key is absent; the mask then makes the constructor use
    // Theme.LIGHT instead.
    var displayMode: Theme? = null
    var showLegalHints: Boolean = false
    var displayCookieLayer: Boolean = false
    // Each present key clears bit 2^index; a mask of all ones means every property takes its
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          showHeader = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showHeader",
              "showHeader", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          showHeadline = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showHeadline",
              "showHeadline", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          showFooter = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showFooter",
              "showFooter", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          // Errors name the Kotlin property first and the JSON key second, so a null value here
          // reports displayCheckboxKeepMeSignedIn along with the key displayCheckboxKMSI.
          displayCheckboxKeepMeSignedIn = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayCheckboxKeepMeSignedIn", "displayCheckboxKMSI", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          displayMode = displayModeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayMode",
              "displayMode", reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          showLegalHints = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showLegalHints",
              "showDataProtectionsHints", reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          displayCookieLayer = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayCookieLayer",
              "displayCookieLayer", reader)
          mask0 = mask0 and 64.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing seven bits gives -1 minus 127, which is -128, so only an object with all seven keys
    // takes the direct constructor call. For example, omitting displayMode leaves bit 16 set,
    // giving a mask of -112, and falls through to reflection.
    if (mask0 == -128) {
      @Suppress("UNCHECKED_CAST")
      return LoginQueryParameters(
        showHeader = showHeader,
        showHeadline = showHeadline,
        showFooter = showFooter,
        displayCheckboxKeepMeSignedIn = displayCheckboxKeepMeSignedIn,
        displayMode = displayMode as Theme,
        showLegalHints = showLegalHints,
        displayCookieLayer = displayCookieLayer
      )
    } else {
      // The parameter types must mirror the synthetic constructor: the seven properties, then the
      // Int mask, then the marker type. A mismatch throws NoSuchMethodException on first use, and
      // the found constructor is cached for later calls.
      val localConstructor: Constructor<LoginQueryParameters> = this.constructorRef ?:
          LoginQueryParameters::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Theme::class.java, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          showHeader,
          showHeadline,
          showFooter,
          displayCheckboxKeepMeSignedIn,
          displayMode,
          showLegalHints,
          displayCookieLayer,
          mask0,
          null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: LoginQueryParameters?): Unit {
    // A null value is rejected rather than written as JSON null; callers that want null output
    // wrap the adapter with nullSafe(), as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("showHeader")
    booleanAdapter.toJson(writer, value_.showHeader)
    writer.name("showHeadline")
    booleanAdapter.toJson(writer, value_.showHeadline)
    writer.name("showFooter")
    booleanAdapter.toJson(writer, value_.showFooter)
    writer.name("displayCheckboxKMSI")
    booleanAdapter.toJson(writer, value_.displayCheckboxKeepMeSignedIn)
    writer.name("displayMode")
    displayModeAdapter.toJson(writer, value_.displayMode)
    writer.name("showDataProtectionsHints")
    booleanAdapter.toJson(writer, value_.showLegalHints)
    writer.name("displayCookieLayer")
    booleanAdapter.toJson(writer, value_.displayCookieLayer)
    writer.endObject()
  }

  public override fun toString(): String {
    // 42 is the exact length of the resulting text, 21 + 20 + 1 characters, so the builder never
    // grows.
    return buildString(42) {
        append("GeneratedJsonAdapter(").append("LoginQueryParameters").append(')')
        }
  }
}
