/*
 * Converts B2CAuthConfig to and from its JSON object with snake_case keys. fromJson accepts the
 * keys in any order and records in a bit mask which of the two defaulted properties,
 * brokerRedirectUriRegistered and authorities, were present. After the object ends it either calls
 * the primary constructor directly or calls Kotlin's default-argument constructor by reflection,
 * so that absent properties get their declared defaults. The reflected constructor is looked up
 * once and cached in constructorRef. toJson always writes all six keys, defaults included.
 */
package de.renmeno.mobile.logincomponent.data.model.msal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

@Suppress("unused", "UNCHECKED_CAST", "REDUNDANT_NULLABLE", "DEPRECATION")
class B2CAuthConfigJsonAdapter(moshi: Moshi) : JsonAdapter<B2CAuthConfig>() {
  /**
   * Positions 0 to 5 are the indexes handled by the when in fromJson; reordering this list without
   * the branches would store values in the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("client_id", "redirect_uri",
      "account_mode", "broker_redirect_uri_registered", "authorization_user_agent", "authorities")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clientId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "brokerRedirectUriRegistered")

  private val listOfPolicyAdapter: JsonAdapter<List<WelleVia>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WelleVia::class.java), emptySet(),
      "authorities")

  /**
   * Volatile so a constructor cached by one thread is seen by others; if two threads race, each
   * looks it up and stores an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<B2CAuthConfig>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("B2CAuthConfig").append(')')
  }

  override fun fromJson(reader: JsonReader): B2CAuthConfig {
    var clientId: String? = null
    var redirectUri: String? = null
    var accountMode: String? = null
    var brokerRedirectUriRegistered: Boolean? = false
    var authUserAgent: String? = null
    var authorities: List<WelleVia>? = null
    // All bits set means every defaulted parameter counts as missing; reading a key clears the bit
    // at that parameter's position, bit 3 (0x8) for brokerRedirectUriRegistered and bit 5 (0x20)
    // for authorities.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A key present with a JSON null throws unexpectedNull at once, while an absent key is
        // only reported by missingProperty after the object ends; a repeated key overwrites the
        // earlier value.
        0 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId", "client_id",
            reader)
        1 -> redirectUri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("redirectUri",
            "redirect_uri", reader)
        2 -> accountMode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountMode",
            "account_mode", reader)
        3 -> {
          brokerRedirectUriRegistered = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "brokerRedirectUriRegistered", "broker_redirect_uri_registered", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> authUserAgent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authUserAgent",
            "authorization_user_agent", reader)
        5 -> {
          authorities = listOfPolicyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authorities",
              "authorities", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffd7 is -1 with bits 3 and 5 cleared, meaning both defaulted keys were read, so every
    // argument is known and the casts below never see null.
    return if (mask0 == 0xffffffd7.toInt()) {
      B2CAuthConfig(
        clientId = clientId ?: throw Util.missingProperty("clientId", "client_id", reader),
        redirectUri = redirectUri ?: throw Util.missingProperty("redirectUri", "redirect_uri", reader),
        accountMode = accountMode ?: throw Util.missingProperty("accountMode", "account_mode", reader),
        brokerRedirectUriRegistered = brokerRedirectUriRegistered as Boolean,
        authUserAgent = authUserAgent ?: throw Util.missingProperty("authUserAgent",
            "authorization_user_agent", reader),
        authorities = authorities as List<WelleVia>
      )
    } else {
      // Otherwise the default-argument constructor is used, taking the mask as an extra Int and
      // null for the final marker. Example: JSON with broker_redirect_uri_registered but no
      // authorities leaves mask0 at 0xffffffdf, bit 5 still set, so authorities becomes listOf()
      // and the null passed for it is ignored.
      val localConstructor: Constructor<B2CAuthConfig> = this.constructorRef ?:
          B2CAuthConfig::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
        clientId ?: throw Util.missingProperty("clientId", "client_id", reader),
        redirectUri ?: throw Util.missingProperty("redirectUri", "redirect_uri", reader),
        accountMode ?: throw Util.missingProperty("accountMode", "account_mode", reader),
        brokerRedirectUriRegistered,
        authUserAgent ?: throw Util.missingProperty("authUserAgent", "authorization_user_agent", reader),
        authorities,
        mask0,
        null
      )
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: B2CAuthConfig?) {
    // Null is rejected rather than written; callers wanting JSON null must wrap the adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("client_id")
    stringAdapter.toJson(writer, value.clientId)
    writer.name("redirect_uri")
    stringAdapter.toJson(writer, value.redirectUri)
    writer.name("account_mode")
    stringAdapter.toJson(writer, value.accountMode)
    writer.name("broker_redirect_uri_registered")
    booleanAdapter.toJson(writer, value.brokerRedirectUriRegistered)
    writer.name("authorization_user_agent")
    stringAdapter.toJson(writer, value.authUserAgent)
    writer.name("authorities")
    listOfPolicyAdapter.toJson(writer, value.authorities)
    writer.endObject()
  }
}
