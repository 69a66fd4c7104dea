/*
 * Converts ForceAndroid to and from a JSON object with keys "minimum_version_code" and "enabled".
 * Parsing records in a bitmask whether "enabled" was present. When it was, the primary constructor
 * is called directly. Otherwise a reflectively found constructor that takes the mask applies the
 * declared default.
 */
package de.renmeno.mobile.core.config

class ForceAndroidJsonAdapter(moshi: com.squareup.moshi.Moshi) :
  com.squareup.moshi.JsonAdapter<ForceAndroid>() {
  private val options: com.squareup.moshi.JsonReader.Options =
    com.squareup.moshi.JsonReader.Options.of(
      "minimum_version_code",
      "enabled",
    )

  private val minVersionCodeAdapter: com.squareup.moshi.JsonAdapter<kotlin.Int?> =
    moshi.adapter(
      kotlin.Int::class.javaObjectType,
      emptySet(),
      "minVersionCode",
    )

  private val enabledAdapter: com.squareup.moshi.JsonAdapter<kotlin.Boolean> =
    moshi.adapter(
      kotlin.Boolean::class.javaPrimitiveType,
      emptySet(),
      "enabled",
    )

  /**
   * Caches the reflective constructor after the first lookup; a race between threads only repeats
   * the lookup.
   */
  @Volatile
  private var constructorRef: java.lang.reflect.Constructor<ForceAndroid>? = null

  override fun fromJson(reader: com.squareup.moshi.JsonReader): ForceAndroid {
    var minVersionCode: kotlin.Int? = null
    var enabled: kotlin.Boolean? = false
    // Every bit starts set; bit 1 (value 2) stands for "enabled" and is cleared once a non-null
    // value is read.
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> minVersionCode = minVersionCodeAdapter.fromJson(reader)
        1 -> {
          enabled =
            enabledAdapter.fromJson(reader)
              ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                "enabled",
                "enabled",
                reader,
              )
          mask1 = mask1 and 2.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bit 1 cleared is -3, so this branch runs only when "enabled" was in the JSON. For
    // {"minimum_version_code": 5} the mask stays -1, and the else branch builds the object with
    // enabled false.
    if (mask1 == -3) {
      return ForceAndroid(
        minVersionCode = minVersionCode,
        enabled = enabled!!,
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var constructor = constructorRef
      if (constructor == null) {
        constructor = de.renmeno.mobile.core.config.ForceAndroid::class.java.getDeclaredConstructor(
          java.lang.Integer::class.java,
          java.lang.Boolean.TYPE,
          kotlin.Int::class.javaPrimitiveType,
          com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER,
        )
        constructorRef = constructor
      }
      // The mask tells the constructor which parameters to replace by their defaults; the trailing
      // null fills the marker parameter.
      return constructor.newInstance(minVersionCode, enabled, mask1, null)
    }
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value: ForceAndroid?) {
    if (value == null) {
      throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values.",
      )
    }
    writer.beginObject()
    writer.name("minimum_version_code")
    minVersionCodeAdapter.toJson(writer, value.minVersionCode)
    writer.name("enabled")
    enabledAdapter.toJson(writer, value.enabled)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ForceAndroid").append(')')
    }
}
