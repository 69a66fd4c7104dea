/*
 * Converts a vehicle model between a JSON object with 21 German-named keys and
 * VehicleService.Model, where every property is nullable. fromJson stores each recognised key in a
 * nullable local variable and skips any key it does not recognise. It then passes all 21 locals to
 * the constructor, so a key that is absent leaves its property null and raises no error. toJson
 * writes all 21 keys in the same order as the options list and passes each value, null included,
 * to its adapter. The seventeen text fields share one string adapter, and the four size and weight
 * fields share one integer adapter.
 */
package de.renmeno.mobile.cardatacomponent.apim

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "deprecation")
class VehicleService_ModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VehicleService.Model>() {

    /**
     * selectName returns a key's position in this list, so "Laenge" yields 10 and is read into
     * length. Inserting or reordering a key here shifts every later index that the when in
     * fromJson relies on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Id", "Baureihe", "Bauweise",
        "Name", "ModellLabel", "Zusatzinfo", "Marke", "Typ", "VerfuegbarAb", "VerfuegbarBis",
        "Laenge", "Breite", "Hoehe", "Gesamtgewicht", "Garantie", "GarantieAnmerkung",
        "GarantieInformation", "Getriebe", "Kraftstoff", "Bildname", "Info")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")
    /**
     * Int::class.javaObjectType selects the boxed java.lang.Integer rather than the primitive int.
     * This matches the nullable Int? locals and properties that the adapter fills.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "length")

    override fun fromJson(reader: JsonReader): VehicleService.Model {
        reader.beginObject()
        // Every local starts as null, and the constructor receives null for any key that the
        // object does not contain.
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
        loop@ while (reader.hasNext()) {
            // Unlike the other adapters, this one checks for null after no read and stores
            // whatever the adapter returns. If a key appears twice, its last value is kept.
            when (reader.selectName(options)) {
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
                // Indexes 10 to 13 are the dimension and weight keys, and only these go through
                // the integer adapter. Every other index uses the string adapter.
                10 -> length = integerAdapter.fromJson(reader)
                11-> width = integerAdapter.fromJson(reader)
                12 -> height = integerAdapter.fromJson(reader)
                13 -> totalWeight = integerAdapter.fromJson(reader)
                14 -> warranty = stringAdapter.fromJson(reader)
                15 -> warrantyNote = stringAdapter.fromJson(reader)
                16 -> warrantyInfo = stringAdapter.fromJson(reader)
                17 -> transmission = stringAdapter.fromJson(reader)
                18 -> fuel = stringAdapter.fromJson(reader)
                19 -> img = stringAdapter.fromJson(reader)
                20 -> info = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the loop continues at the next key.
                    reader.skipValue()
                }
            }
        }
        // The object is built only after this call, once every name and value pair has been
        // consumed.
        reader.endObject()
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

    override fun toJson(writer: JsonWriter, value_: VehicleService.Model?) {
        // A null model is refused rather than written. A caller that needs to write a null must
        // wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("Baureihe")
        stringAdapter.toJson(writer, value_.series)
        writer.name("Bauweise")
        stringAdapter.toJson(writer, value_.construction)
        writer.name("Name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("ModellLabel")
        stringAdapter.toJson(writer, value_.modelLabel)
        writer.name("Zusatzinfo")
        stringAdapter.toJson(writer, value_.additionalInfo)
        writer.name("Marke")
        stringAdapter.toJson(writer, value_.manufacturer)
        writer.name("Typ")
        stringAdapter.toJson(writer, value_.type)
        writer.name("VerfuegbarAb")
        stringAdapter.toJson(writer, value_.availableFrom)
        writer.name("VerfuegbarBis")
        stringAdapter.toJson(writer, value_.availableUntil)
        writer.name("Laenge")
        integerAdapter.toJson(writer, value_.length)
        writer.name("Breite")
        integerAdapter.toJson(writer, value_.width)
        writer.name("Hoehe")
        integerAdapter.toJson(writer, value_.height)
        writer.name("Gesamtgewicht")
        integerAdapter.toJson(writer, value_.totalWeight)
        writer.name("Garantie")
        stringAdapter.toJson(writer, value_.warranty)
        writer.name("GarantieAnmerkung")
        stringAdapter.toJson(writer, value_.warrantyNote)
        writer.name("GarantieInformation")
        stringAdapter.toJson(writer, value_.warrantyInfo)
        writer.name("Getriebe")
        stringAdapter.toJson(writer, value_.transmission)
        writer.name("Kraftstoff")
        stringAdapter.toJson(writer, value_.fuel)
        writer.name("Bildname")
        stringAdapter.toJson(writer, value_.img)
        writer.name("Info")
        stringAdapter.toJson(writer, value_.info)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 42 is the exact length of the result: 21 characters for
        // "GeneratedJsonAdapter(", 20 for the type name and 1 for the closing parenthesis.
        return buildString(42) { append("GeneratedJsonAdapter(").append("VehicleService.Model")
            .append(')') }
    }
}
