/*
 * Converts a CountryInfoJson to and from a JSON object with fifteen string fields. A single string
 * adapter from the Moshi instance reads and writes every field. A fixed option table maps each
 * JSON key to an index that selects which local variable to fill. Reading collects values into
 * nullable locals and skips unknown keys. After the closing brace it builds the object, throwing
 * for the first required key that was never seen. Writing emits all fifteen keys in table order,
 * with the same spellings the reader accepts.
 */
package de.renmeno.mobile.core.countryinfo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CountryInfoJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CountryInfoJson>() {
  /**
   * The position of each key here is the index that the when branches in fromJson test, so
   * reordering or inserting a key means renumbering those branches; for example ISO2 is entry 4
   * and fills iso2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("CountryNameDE",
      "CountryNameEN", "StateNameDE", "StateNameEN", "ISO2", "ISO3", "ISOnum", "Continent",
      "TopLevelDomain", "CountryCode", "Currency", "KFZKennz", "Tom_geo_nr", "Tom_land_kz",
      "Tom_Kontinent")

  /**
   * One adapter serves all fifteen fields, since each is a non-null String; the property name
   * passed is only that of the first field.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "countryNameDe")

  override fun fromJson(reader: JsonReader): CountryInfoJson {
    reader.beginObject()
    // Each local stays null until its key is read, which lets the final constructor call tell a
    // missing key from a present one.
    var countryNameDe: String? = null
    var countryNameEn: String? = null
    var stateNameDE: String? = null
    var stateNameEN: String? = null
    var iso2: String? = null
    var iso3: String? = null
    var isoNum: String? = null
    var continent: String? = null
    var topLevelDomain: String? = null
    var countryCode: String? = null
    var currency: String? = null
    var kFZKennz: String? = null
    var tomGeoNr: String? = null
    var tomLandKz: String? = null
    var tomKontinent: String? = null
    while (reader.hasNext()) {
      // selectName returns the matching index or -1; with -1 the name is still unconsumed, so the
      // unknown branch must skip it before skipping its value.
      when (reader.selectName(options)) {
        // A JSON null for any known key throws at once, naming both the property and the JSON key;
        // a repeated key simply overwrites the earlier value.
        0 -> countryNameDe = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryNameDe",
            "CountryNameDE", reader)
        1 -> countryNameEn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryNameEn",
            "CountryNameEN", reader)
        2 -> stateNameDE = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stateNameDE",
            "StateNameDE", reader)
        3 -> stateNameEN = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stateNameEN",
            "StateNameEN", reader)
        4 -> iso2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iso2", "ISO2",
            reader)
        5 -> iso3 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iso3", "ISO3",
            reader)
        6 -> isoNum = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isoNum",
            "ISOnum", reader)
        7 -> continent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("continent",
            "Continent", reader)
        8 -> topLevelDomain = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topLevelDomain",
            "TopLevelDomain", reader)
        9 -> countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryCode",
            "CountryCode", reader)
        10 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "Currency", reader)
        11 -> kFZKennz = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kFZKennz",
            "KFZKennz", reader)
        12 -> tomGeoNr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tomGeoNr",
            "Tom_geo_nr", reader)
        13 -> tomLandKz = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tomLandKz",
            "Tom_land_kz", reader)
        14 -> tomKontinent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tomKontinent",
            "Tom_Kontinent", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject runs before the presence checks, so the whole object is consumed before any key is
    // reported missing; an empty object {} fails on countryNameDe, the first named argument,
    // because arguments are evaluated in order.
    reader.endObject()
    return CountryInfoJson(
        countryNameDe = countryNameDe ?: throw Util.missingProperty("countryNameDe",
            "CountryNameDE", reader),
        countryNameEn = countryNameEn ?: throw Util.missingProperty("countryNameEn",
            "CountryNameEN", reader),
        stateNameDE = stateNameDE ?: throw Util.missingProperty("stateNameDE", "StateNameDE",
            reader),
        stateNameEN = stateNameEN ?: throw Util.missingProperty("stateNameEN", "StateNameEN",
            reader),
        iso2 = iso2 ?: throw Util.missingProperty("iso2", "ISO2", reader),
        iso3 = iso3 ?: throw Util.missingProperty("iso3", "ISO3", reader),
        isoNum = isoNum ?: throw Util.missingProperty("isoNum", "ISOnum", reader),
        continent = continent ?: throw Util.missingProperty("continent", "Continent", reader),
        topLevelDomain = topLevelDomain ?: throw Util.missingProperty("topLevelDomain",
            "TopLevelDomain", reader),
        countryCode = countryCode ?: throw Util.missingProperty("countryCode", "CountryCode",
            reader),
        currency = currency ?: throw Util.missingProperty("currency", "Currency", reader),
        kFZKennz = kFZKennz ?: throw Util.missingProperty("kFZKennz", "KFZKennz", reader),
        tomGeoNr = tomGeoNr ?: throw Util.missingProperty("tomGeoNr", "Tom_geo_nr", reader),
        tomLandKz = tomLandKz ?: throw Util.missingProperty("tomLandKz", "Tom_land_kz", reader),
        tomKontinent = tomKontinent ?: throw Util.missingProperty("tomKontinent", "Tom_Kontinent",
            reader)
    )
  }

  /**
   * Writes every field unconditionally, in the same order as the option table; a null value is
   * rejected rather than written as JSON null, and wrapping the adapter with nullSafe handles that
   * case.
   */
  override fun toJson(writer: JsonWriter, value_: CountryInfoJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("CountryNameDE")
    stringAdapter.toJson(writer, value_.countryNameDe)
    writer.name("CountryNameEN")
    stringAdapter.toJson(writer, value_.countryNameEn)
    writer.name("StateNameDE")
    stringAdapter.toJson(writer, value_.stateNameDE)
    writer.name("StateNameEN")
    stringAdapter.toJson(writer, value_.stateNameEN)
    writer.name("ISO2")
    stringAdapter.toJson(writer, value_.iso2)
    writer.name("ISO3")
    stringAdapter.toJson(writer, value_.iso3)
    writer.name("ISOnum")
    stringAdapter.toJson(writer, value_.isoNum)
    writer.name("Continent")
    stringAdapter.toJson(writer, value_.continent)
    writer.name("TopLevelDomain")
    stringAdapter.toJson(writer, value_.topLevelDomain)
    writer.name("CountryCode")
    stringAdapter.toJson(writer, value_.countryCode)
    writer.name("Currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.name("KFZKennz")
    stringAdapter.toJson(writer, value_.kFZKennz)
    writer.name("Tom_geo_nr")
    stringAdapter.toJson(writer, value_.tomGeoNr)
    writer.name("Tom_land_kz")
    stringAdapter.toJson(writer, value_.tomLandKz)
    writer.name("Tom_Kontinent")
    stringAdapter.toJson(writer, value_.tomKontinent)
    writer.endObject()
  }

  /**
   * 37 is the exact length of GeneratedJsonAdapter(CountryInfoJson): 21 characters of prefix, 15
   * of class name and the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("CountryInfoJson").append(')') }
}
