/*
 * Converts a VehicleService.Model to and from a JSON object with German key names, mapping each of
 * 21 keys to one property. Every property is optional: fromJson starts each slot at null, fills
 * only the keys it meets, and builds the Model once the object is closed. String keys share one
 * adapter and the four size and weight keys share a nullable Int adapter. toJson emits all 21 keys
 * in the same order as the options table, whatever their values.
 */
package de.renmeno.mobile.cardatacomponent.apil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class VehicleService_ModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VehicleService.Model>() {
  /**
   * The position of each name here is the index matched in fromJson's when branches, so inserting,
   * removing or reordering an entry without renumbering them sends values to the wrong property.
   * For example, "Laenge" is index 10 and lands in length, and "Info" is index 20.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Id", "Baureihe", "Bauweise",
      "Name", "ModellLabel", "Zusatzinfo", "Marke", "Typ", "VerfuegbarAb", "VerfuegbarBis",
      "Laenge", "Breite", "Hoehe", "Gesamtgewicht", "Garantie", "GarantieAnmerkung",
      "GarantieInformation", "Getriebe", "Kraftstoff", "Bildname", "Info")

  /**
   * A single String adapter serves all seventeen string keys; the trailing argument is a label,
   * not a JSON key.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * The boxed Integer type keeps the adapter's result nullable, so a JSON null for a dimension is
   * stored as null instead of failing.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "length")

  public override fun fromJson(reader: JsonReader): VehicleService.Model {
    var id: String? = null
    var series: String? = null
    var construction: String? = null
    var name: String? = null
    var modelLabel: String? = null
    var additionalInfo: String? = null
    var manufacturer: String? = null
    var type: String? = null
    var availableFrom: String? = null
    var availableUntil: String? = null
    var length: Int? = null
    var width: Int? = null
    var height: Int? = null
    var totalWeight: Int? = null
    var warranty: String? = null
    var warrantyNote: String? = null
    var warrantyInfo: String? = null
    var transmission: String? = null
    var fuel: String? = null
    var img: String? = null
    var info: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Both skip calls are needed to consume the unknown key and its value, including nested
      // objects or arrays, so the reader stays aligned for the next hasNext.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // Unlike the required-field adapters, nothing here checks for null, so a JSON null simply
        // leaves the slot null. A key that appears twice keeps its last value.
        0 -> id = stringAdapter.fromJson(reader)
        1 -> series = stringAdapter.fromJson(reader)
        2 -> construction = stringAdapter.fromJson(reader)
        3 -> name = stringAdapter.fromJson(reader)
        4 -> modelLabel = stringAdapter.fromJson(reader)
        5 -> additionalInfo = stringAdapter.fromJson(reader)
        6 -> manufacturer = stringAdapter.fromJson(reader)
        7 -> type = stringAdapter.fromJson(reader)
        8 -> availableFrom = stringAdapter.fromJson(reader)
        9 -> availableUntil = stringAdapter.fromJson(reader)
        // A non-integer number or a string here makes the Int adapter throw, which aborts the
        // whole Model.
        10 -> length = intAdapter.fromJson(reader)
        11 -> width = intAdapter.fromJson(reader)
        12 -> height = intAdapter.fromJson(reader)
        13 -> totalWeight = intAdapter.fromJson(reader)
        14 -> warranty = stringAdapter.fromJson(reader)
        15 -> warrantyNote = stringAdapter.fromJson(reader)
        16 -> warrantyInfo = stringAdapter.fromJson(reader)
        17 -> transmission = stringAdapter.fromJson(reader)
        18 -> fuel = stringAdapter.fromJson(reader)
        19 -> img = stringAdapter.fromJson(reader)
        20 -> info = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // No property is checked for absence, so {} produces a Model whose 21 properties are all null.
    return VehicleService.Model(
        id = id,
        series = series,
        construction = construction,
        name = name,
        modelLabel = modelLabel,
        additionalInfo = additionalInfo,
        manufacturer = manufacturer,
        type = type,
        availableFrom = availableFrom,
        availableUntil = availableUntil,
        length = length,
        width = width,
        height = height,
        totalWeight = totalWeight,
        warranty = warranty,
        warrantyNote = warrantyNote,
        warrantyInfo = warrantyInfo,
        transmission = transmission,
        fuel = fuel,
        img = img,
        info = info
    )
  }

  /**
   * Every value, null or not, is handed to its adapter after its key name, so key order in the
   * output matches the options table exactly.
   */
  public override fun toJson(writer: JsonWriter, value: VehicleService.Model?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Id")
    stringAdapter.toJson(writer, value.id)
    writer.name("Baureihe")
    stringAdapter.toJson(writer, value.series)
    writer.name("Bauweise")
    stringAdapter.toJson(writer, value.construction)
    writer.name("Name")
    stringAdapter.toJson(writer, value.name)
    writer.name("ModellLabel")
    stringAdapter.toJson(writer, value.modelLabel)
    writer.name("Zusatzinfo")
    stringAdapter.toJson(writer, value.additionalInfo)
    writer.name("Marke")
    stringAdapter.toJson(writer, value.manufacturer)
    writer.name("Typ")
    stringAdapter.toJson(writer, value.type)
    writer.name("VerfuegbarAb")
    stringAdapter.toJson(writer, value.availableFrom)
    writer.name("VerfuegbarBis")
    stringAdapter.toJson(writer, value.availableUntil)
    writer.name("Laenge")
    intAdapter.toJson(writer, value.length)
    writer.name("Breite")
    intAdapter.toJson(writer, value.width)
    writer.name("Hoehe")
    intAdapter.toJson(writer, value.height)
    writer.name("Gesamtgewicht")
    intAdapter.toJson(writer, value.totalWeight)
    writer.name("Garantie")
    stringAdapter.toJson(writer, value.warranty)
    writer.name("GarantieAnmerkung")
    stringAdapter.toJson(writer, value.warrantyNote)
    writer.name("GarantieInformation")
    stringAdapter.toJson(writer, value.warrantyInfo)
    writer.name("Getriebe")
    stringAdapter.toJson(writer, value.transmission)
    writer.name("Kraftstoff")
    stringAdapter.toJson(writer, value.fuel)
    writer.name("Bildname")
    stringAdapter.toJson(writer, value.img)
    writer.name("Info")
    stringAdapter.toJson(writer, value.info)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(VehicleService.Model)"
}
