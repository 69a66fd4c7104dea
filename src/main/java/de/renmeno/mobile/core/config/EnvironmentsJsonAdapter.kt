/*
 * Reads and writes Environments as a JSON object with a required "map" of string keys to
 * EndpointsConfig and an optional "forcedUpdate". Both nested values are handed to adapters
 * obtained once from Moshi at construction, so parsing and writing only walk the outer object and
 * delegate each field. Unknown keys are skipped, and a missing or null "map" ends parsing with an
 * exception.
 */
package de.renmeno.mobile.core.config

class EnvironmentsJsonAdapter(moshi: com.squareup.moshi.Moshi) :
  com.squareup.moshi.JsonAdapter<Environments>() {
  private val options: com.squareup.moshi.JsonReader.Options =
    com.squareup.moshi.JsonReader.Options.of(
      "map",
      "forcedUpdate",
    )

  private val mapAdapter: com.squareup.moshi.JsonAdapter<Map<String, EndpointsConfig>> =
    moshi.adapter(
      com.squareup.moshi.Types.newParameterizedType(
        Map::class.java,
        String::class.java,
        de.renmeno.mobile.core.config.EndpointsConfig::class.java,
      ),
      emptySet(),
      "map",
    )

  private val forcedUpdateAdapter: com.squareup.moshi.JsonAdapter<ForcedUpdate?> =
    moshi.adapter(
      de.renmeno.mobile.core.config.ForcedUpdate::class.java,
      emptySet(),
      "forcedUpdate",
    )

  override fun fromJson(reader: com.squareup.moshi.JsonReader): Environments {
    var map: Map<String, EndpointsConfig>? = null
    var forcedUpdate: ForcedUpdate? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the option index (0 for "map", 1 for "forcedUpdate") or -1 for any other
      // name; a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> map =
          mapAdapter.fromJson(reader)
            ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
              "map",
              "map",
              reader,
            )
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        1 -> forcedUpdate = forcedUpdateAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return Environments(
      map = map ?: throw com.squareup.moshi.internal.Util.missingProperty("map", "map", reader),
      forcedUpdate = forcedUpdate,
    )
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value: Environments?) {
    if (value == null) {
      throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values.",
      )
    }
    writer.beginObject()
    writer.name("map")
    mapAdapter.toJson(writer, value.map)
    writer.name("forcedUpdate")
    forcedUpdateAdapter.toJson(writer, value.forcedUpdate)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"Environments"})"
}
