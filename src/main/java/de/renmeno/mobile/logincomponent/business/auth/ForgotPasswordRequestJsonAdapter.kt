/*
 * Reads and writes ForgotPasswordRequest as a JSON object with the single key LoginName. Reading
 * skips every other key, rejects an explicit null for LoginName and fails with a missing-property
 * error if the key never appears. Because the property has no default, neither a mask nor a
 * reflective constructor is needed.
 */
package de.renmeno.mobile.logincomponent.business.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ForgotPasswordRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ForgotPasswordRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("LoginName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "LoginName")

  public override fun fromJson(reader: JsonReader): ForgotPasswordRequest {
    var result1: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A repeated LoginName key overwrites the earlier value.
          result1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("LoginName",
              "LoginName", reader)
        }
      }
    }
    reader.endObject()
    return ForgotPasswordRequest(
        LoginName = result1 ?: throw Util.missingProperty("LoginName", "LoginName", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ForgotPasswordRequest?) {
    // A null value throws, so the adapter must be wrapped with nullSafe() to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("LoginName")
    stringAdapter.toJson(writer, value_.LoginName)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ForgotPasswordRequest").append(')')
    }
}
