/*
 * Reads and writes B2CAuthConfigEnvironment as a JSON object with the keys environment and config.
 * fromJson collects both values in one pass over the object and builds the instance only after
 * endObject, so a missing key is reported only once the whole object has been consumed. toJson
 * writes the same two keys in a fixed order. The nested config object is handed to whatever
 * adapter the Moshi instance supplies for B2CAuthConfig.
 */
package de.renmeno.mobile.logincomponent.data.model.msal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

@Suppress("unused", "UNCHECKED_CAST", "REDUNDANT_NULLABLE", "DEPRECATION")
class B2CAuthConfigEnvironmentJsonAdapter(moshi: Moshi) : JsonAdapter<B2CAuthConfigEnvironment>() {
  /**
   * The position of each name is the index selectName returns, so this order must match the
   * branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("environment", "config")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "environment")

  private val configAdapter: JsonAdapter<B2CAuthConfig> =
      moshi.adapter(B2CAuthConfig::class.java, emptySet(), "config")

  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("B2CAuthConfigEnvironment").append(')')
  }

  override fun fromJson(reader: JsonReader): B2CAuthConfigEnvironment {
    var environment: String? = null
    var config: B2CAuthConfig? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values rather than rejected.
          reader.skipName()
          reader.skipValue()
        }
        0 -> environment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("environment",
            "environment", reader)
        1 -> config = configAdapter.fromJson(reader) ?: throw Util.unexpectedNull("config", "config", reader)
      }
    }
    reader.endObject()
    return B2CAuthConfigEnvironment(
      environment = environment ?: throw Util.missingProperty("environment", "environment", reader),
      config = config ?: throw Util.missingProperty("config", "config", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: B2CAuthConfigEnvironment?) {
    if (value == null) {
      // Null is refused rather than written as JSON null; the message names nullSafe() as the way
      // to allow it.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("environment")
    stringAdapter.toJson(writer, value.environment)
    writer.name("config")
    configAdapter.toJson(writer, value.config)
    writer.endObject()
  }
}
