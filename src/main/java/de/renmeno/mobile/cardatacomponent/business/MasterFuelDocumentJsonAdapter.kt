/*
 * Moshi adapter for MasterFuelDocument, reading a JSON object with a "master_fuel_list" array and
 * a "mappings" array. Each array goes through a List adapter that Moshi builds from a
 * parameterized type and that hands every element to the element type's adapter. Both arrays are
 * required: a null value or an absent name aborts parsing, and unknown names are skipped.
 */
package de.renmeno.mobile.cardatacomponent.business

import kotlin.collections.emptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MasterFuelDocumentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MasterFuelDocument>() {
  private val options: JsonReader.Options = JsonReader.Options.of("master_fuel_list", "mappings")

  /**
   * Types.newParameterizedType describes List<MasterFuelEntry>, so Moshi resolves the
   * MasterFuelEntry adapter for each element.
   */
  private val listOfMasterFuelEntryAdapter: JsonAdapter<List<MasterFuelEntry>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MasterFuelEntry::class.java),
      emptySet(), "fuelList")

  private val listOfMasterFuelMappingAdapter: JsonAdapter<List<MasterFuelMapping>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MasterFuelMapping::class.java),
      emptySet(), "mappings")

  override fun fromJson(reader: JsonReader): MasterFuelDocument {
    var fuelList: List<MasterFuelEntry>? = null
    var mappings: List<MasterFuelMapping>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Only null fails here; an empty array yields an empty list and is accepted.
        0 -> fuelList = listOfMasterFuelEntryAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("fuelList", "master_fuel_list", reader)
        1 -> mappings = listOfMasterFuelMappingAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("mappings", "mappings", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only after endObject, so the two arrays may come in any order.
    return MasterFuelDocument(
        fuelList = fuelList ?: throw Util.missingProperty("fuelList", "master_fuel_list", reader),
        mappings = mappings ?: throw Util.missingProperty("mappings", "mappings", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MasterFuelDocument?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("master_fuel_list")
    listOfMasterFuelEntryAdapter.toJson(writer, value_.fuelList)
    writer.name("mappings")
    listOfMasterFuelMappingAdapter.toJson(writer, value_.mappings)
    writer.endObject()
  }

  /**
   * Capacity 40 is 21 prefix characters, 18 for the class name and one parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("MasterFuelDocument").append(')') }
}
