/*
 * Converts ForcedUpdate to and from a JSON object whose only recognised key is "android",
 * delegating its value to the ForceAndroid adapter taken from Moshi. When "android" is absent, the
 * result has android null, and every other key is skipped.
 */
package de.renmeno.mobile.core.config

class ForcedUpdateJsonAdapter(moshi: com.squareup.moshi.Moshi) :
  com.squareup.moshi.JsonAdapter<ForcedUpdate>() {
  private val options: com.squareup.moshi.JsonReader.Options =
    com.squareup.moshi.JsonReader.Options.of(
      "android",
    )

  private val androidAdapter: com.squareup.moshi.JsonAdapter<ForceAndroid?> =
    moshi.adapter(
      de.renmeno.mobile.core.config.ForceAndroid::class.java,
      emptySet(),
      "android",
    )

  override fun fromJson(reader: com.squareup.moshi.JsonReader): ForcedUpdate {
    var android: ForceAndroid? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> android = androidAdapter.fromJson(reader)
        -1 -> {
          // The name must be consumed before skipValue discards its value, which leaves the reader
          // positioned on the next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ForcedUpdate(
      android = android,
    )
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value: ForcedUpdate?) {
    if (value == null) {
      throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values.",
      )
    }
    writer.beginObject()
    writer.name("android")
    androidAdapter.toJson(writer, value.android)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ForcedUpdate").append(')')
    }
}
