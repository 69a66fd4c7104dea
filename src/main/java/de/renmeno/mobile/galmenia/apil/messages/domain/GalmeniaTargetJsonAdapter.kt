/*
 * Converts the eight-key target JSON object to GalmeniaTarget and back. fromJson keeps one local
 * per key and fills it through one of three adapters, chosen by the index selectName returns. It
 * then calls the constructor with all eight values; since no property has a default, no mask or
 * reflection is needed. toJson emits the keys in the same order as options.
 */
package de.renmeno.mobile.galmenia.apil.messages.domain

import de.renmeno.mobile.galmenia.apil.service.domain.LocationResponse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GalmeniaTargetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GalmeniaTarget>() {
  /**
   * Indices 0 to 7 here match the branches in fromJson, so reordering these names without
   * reordering the branches sends values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("City1", "City2", "Crossing", "DomicileClause", "Info",
      "Street", "StreetNumber", "Position")

  /**
   * Shared by all six String properties.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "city1")

  /**
   * Uses the boxed Boolean type, so JSON null is accepted and stored as null instead of failing.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "domicileClause")

  private val locationResponseAdapter: JsonAdapter<LocationResponse?> =
      moshi.adapter(LocationResponse::class.java, emptySet(), "position")

  override fun fromJson(reader: JsonReader): GalmeniaTarget {
    reader.beginObject()
    var city1: String? = null
    var city2: String? = null
    var crossing: String? = null
    var domicileClause: Boolean? = null
    var info: String? = null
    var street: String? = null
    var streetNumber: String? = null
    var position: LocationResponse? = null
    // A missing key and a JSON null both leave the field null; a repeated key keeps its last
    // value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Name matching is case-sensitive, so unknown keys, lowercase variants included, are
          // skipped along with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> city1 = stringAdapter.fromJson(reader)
        1 -> city2 = stringAdapter.fromJson(reader)
        2 -> crossing = stringAdapter.fromJson(reader)
        3 -> domicileClause = booleanAdapter.fromJson(reader)
        4 -> info = stringAdapter.fromJson(reader)
        5 -> street = stringAdapter.fromJson(reader)
        6 -> streetNumber = stringAdapter.fromJson(reader)
        7 -> position = locationResponseAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return GalmeniaTarget(
        city1 = city1,
        city2 = city2,
        crossing = crossing,
        domicileClause = domicileClause,
        info = info,
        street = street,
        streetNumber = streetNumber,
        position = position
    )
  }

  /**
   * Passing null throws; wrapping the adapter with nullSafe() is the way to write a null target.
   */
  override fun toJson(writer: JsonWriter, target: GalmeniaTarget?) {
    if (target == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("City1")
    stringAdapter.toJson(writer, target.city1)
    writer.name("City2")
    stringAdapter.toJson(writer, target.city2)
    writer.name("Crossing")
    stringAdapter.toJson(writer, target.crossing)
    writer.name("DomicileClause")
    booleanAdapter.toJson(writer, target.domicileClause)
    writer.name("Info")
    stringAdapter.toJson(writer, target.info)
    writer.name("Street")
    stringAdapter.toJson(writer, target.street)
    writer.name("StreetNumber")
    stringAdapter.toJson(writer, target.streetNumber)
    writer.name("Position")
    locationResponseAdapter.toJson(writer, target.position)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("GalmeniaTarget").append(')')
  }
}
