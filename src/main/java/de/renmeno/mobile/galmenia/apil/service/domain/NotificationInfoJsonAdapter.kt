/*
 * Serializes NotificationInfo as a four-member JSON object and parses it back. fromJson matches
 * names through an options table. It reads strings with one shared string adapter and the platform
 * code with an int adapter, and it skips unknown members. After the object closes, every member
 * must have been seen with a non-null value, or construction throws. toJson emits the four names
 * in the same order as the options table.
 */
package de.renmeno.mobile.galmenia.apil.service.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class NotificationInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NotificationInfo>() {
  /**
   * Indices 0 to 3 in fromJson follow this order, so reordering the names here requires matching
   * changes to the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("NotificationToken",
      "Platform", "AppIdentifier", "ModuleIdentifier")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "notificationToken")

  /**
   * This int adapter reads through JsonReader.nextInt, so a fractional number or one outside the
   * Int range fails rather than being truncated.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "platform")

  override fun fromJson(reader: JsonReader): NotificationInfo {
    var notificationToken: String? = null
    var platform: Int? = null
    var appIdentifier: String? = null
    var moduleIdentifier: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for any member throws at once, naming both the property and its JSON key.
          notificationToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "notificationToken", "NotificationToken", reader)
        }
        1 -> {
          platform = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
              "Platform", reader)
        }
        2 -> {
          appIdentifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "appIdentifier", "AppIdentifier", reader)
        }
        3 -> {
          moduleIdentifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "moduleIdentifier", "ModuleIdentifier", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing members are reported in argument order, so "{}" fails on notificationToken first,
    // even though all four are absent.
    return NotificationInfo(
        notificationToken = notificationToken ?: throw Util.missingProperty("notificationToken",
            "NotificationToken", reader),
        platform = platform ?: throw Util.missingProperty("platform", "Platform", reader),
        appIdentifier = appIdentifier ?: throw Util.missingProperty("appIdentifier",
            "AppIdentifier", reader),
        moduleIdentifier = moduleIdentifier ?: throw Util.missingProperty("moduleIdentifier",
            "ModuleIdentifier", reader)
    )
  }

  /**
   * The value must be non-null; callers wanting null output wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: NotificationInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("NotificationToken")
    stringAdapter.toJson(writer, value.notificationToken)
    writer.name("Platform")
    intAdapter.toJson(writer, value.platform)
    writer.name("AppIdentifier")
    stringAdapter.toJson(writer, value.appIdentifier)
    writer.name("ModuleIdentifier")
    stringAdapter.toJson(writer, value.moduleIdentifier)
    writer.endObject()
  }

  /**
   * 38 matches the combined length of the three appended pieces (21 + 16 + 1).
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("NotificationInfo").append(')')
    }
}
