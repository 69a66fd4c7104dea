/*
 * Converts OAuthToken to and from JSON with Moshi, sharing one String adapter for the four text
 * fields and a primitive long adapter for expiresAt. Reading collects each known property into a
 * nullable local and skips unknown names. The token is built only after the whole object is
 * consumed. OAuthToken declares no defaults, so all five properties are required: an explicit JSON
 * null fails as soon as it is read, and an absent property fails after endObject. Writing always
 * emits all five names in a fixed order.
 */
package de.renmeno.mobile.logincomponent.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OAuthTokenJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OAuthToken>() {
  /**
   * Indices 0 to 4 here select the branches of fromJson, so reordering these names requires
   * reordering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("username",
      "accessToken", "refreshToken", "tokenType", "expiresAt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "username")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "expiresAt")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("OAuthToken").append(')') }

  override fun fromJson(reader: JsonReader): OAuthToken {
    var username: String? = null
    var accessToken: String? = null
    var refreshToken: String? = null
    var tokenType: String? = null
    var expiresAt: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
          continue
        }
        // A duplicate key overwrites the earlier value, so the last occurrence wins.
        0 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
            "username", reader)
        1 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
            "accessToken", reader)
        2 -> refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken",
            "refreshToken", reader)
        3 -> tokenType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenType",
            "tokenType", reader)
        4 -> expiresAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresAt",
            "expiresAt", reader)
      }
    }
    reader.endObject()
    // Properties absent from the JSON are still null here and raise a missing-property error; for
    // example, an object without refreshToken fails even when all other fields are present.
    return OAuthToken(
      username = username ?: throw Util.missingProperty("username", "username", reader),
      accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader),
      refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken",
          reader),
      tokenType = tokenType ?: throw Util.missingProperty("tokenType", "tokenType", reader),
      expiresAt = expiresAt ?: throw Util.missingProperty("expiresAt", "expiresAt", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OAuthToken?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.name("accessToken")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("refreshToken")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.name("tokenType")
    stringAdapter.toJson(writer, value_.tokenType)
    writer.name("expiresAt")
    longAdapter.toJson(writer, value_.expiresAt)
    writer.endObject()
  }
}
