/*
 * Reads and writes ReverseGeocodeRequest.Root as a JSON object with the keys koordinate, sprache,
 * suchRadiusMeter and version, passing each value to a Moshi adapter fetched once in the
 * constructor. fromJson gathers the fields in any order into nullable locals and, once the object
 * ends, requires every field except the radius. toJson writes all four keys in a fixed order.
 */
package de.renmeno.mobile.galmenia.apil.reversegeocode.solvitor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class ReverseGeocodeRequest_RootJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReverseGeocodeRequest.Root>() {
  /**
   * The index order here decides the when branches below: 0 coordinates, 1 language, 2 radius, 3
   * version. Reordering the names without changing the branches would assign values to the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("koordinate", "sprache",
      "suchRadiusMeter", "version")

  private val coordinatesAdapter: JsonAdapter<Coordinates> =
      moshi.adapter(Coordinates::class.java, emptySet(), "coordinates")

  private val languageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "language")

  /**
   * The boxed Long type is used so that a JSON null reads as a Kotlin null instead of failing.
   */
  private val radiusAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "radius")

  private val versionAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "version")

  override fun fromJson(reader: JsonReader): ReverseGeocodeRequest.Root {
    reader.beginObject()
    var coordinates: Coordinates? = null
    var language: String? = null
    var radius: Long? = null
    var version: Int? = null
    // A key that appears twice keeps its last value, because each match overwrites the local.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          coordinates = coordinatesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coordinates",
              "koordinate", reader)
        }
        1 -> {
          language = languageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
              "sprache", reader)
        }
        2 -> {
          // There is no null check here: an absent radius and a null radius both leave radius
          // null, which Root accepts.
          radius = radiusAdapter.fromJson(reader)
        }
        3 -> {
          version = versionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
              "version", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReverseGeocodeRequest.Root(
        coordinates = coordinates ?: throw Util.missingProperty("coordinates", "koordinate",
            reader),
        language = language ?: throw Util.missingProperty("language", "sprache", reader),
        radius = radius,
        version = version ?: throw Util.missingProperty("version", "version", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: ReverseGeocodeRequest.Root?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("koordinate")
    coordinatesAdapter.toJson(writer, value.coordinates)
    writer.name("sprache")
    languageAdapter.toJson(writer, value.language)
    writer.name("suchRadiusMeter")
    // The key is always named here; whether a null radius is written as null or dropped depends on
    // the writer's serializeNulls setting.
    radiusAdapter.toJson(writer, value.radius)
    writer.name("version")
    versionAdapter.toJson(writer, value.version)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ReverseGeocodeRequest.Root").append(')')
    }
}
