/*
 * Converts PriceInformation to and from a JSON object with Moshi. fromJson matches each key
 * against options, reads its value with one of five type adapters, and clears that key's bit in a
 * mask; unknown keys are skipped. If all twelve keys were seen, it calls the primary constructor.
 * Otherwise it calls Kotlin's default-argument constructor, found by reflection and cached in
 * constructorRef, so absent properties take their declared defaults. toJson writes all twelve keys
 * in the same fixed order.
 */
package de.renmeno.mobile.logincomponent.business.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PriceInformationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PriceInformation>() {
  /**
   * Each name's position is both the index selectName returns and the bit cleared in mask0, so
   * reordering this list means renumbering the when branches and their masks too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Tarif", "TarifCode",
      "TarifCodeId", "TarifmerkmalMitgliedschaft", "Beitrag", "Beschreibung", "HatPartner",
      "Familienverbund", "Schwerbehindert", "InAusbildung", "PlusMitglied",
      "AlterTarif")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "tarif")

  /**
   * One adapter serves all three String? properties, and booleanAdapter below serves all six
   * flags.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "tarifCode")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "tarifCodeId")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "price")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hatPartner")

  @Volatile
  private var constructorRef: Constructor<PriceInformation>? = null

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): PriceInformation {
    // These starting values are not what absent keys end up as, because a set mask bit makes the
    // default constructor use the declared default instead, e.g. tarif -1 rather than 0.
    var tarif: Int? = 0
    var tarifCode: String? = null
    var tarifCodeId: Int? = null
    var tarifmerkmalMitgliedschaft: String? = null
    var price: Float? = null
    var beschreibung: String? = null
    var hatPartner: Boolean? = false
    var familienverbund: Boolean? = false
    var schwerbehindert: Boolean? = false
    var inAusbildung: Boolean? = false
    var plusMitglied: Boolean? = false
    var alterTarif: Boolean? = false
    // All 32 bits start set, and bit i stays set until option i's key has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name is skipped before its value so that the reader moves past the whole unknown
          // pair.
          reader.skipValue()
        }
        0 -> {
          tarif = intAdapter.fromJson(reader)
          if (tarif == null) {
            // tarif and the six flags are non-nullable, so an explicit JSON null fails here
            // instead of falling back to the default.
            throw Util.unexpectedNull("tarif", "Tarif", reader)
          }
          // Example: if only Tarif and Beitrag are present, bits 0x1 and 0x10 are cleared and
          // mask0 ends as 0xffffffee.
          mask0 = mask0 and 0x0000_0001.inv()
        }
        1 -> {
          // Nullable properties accept a JSON null and still clear their bit, so the null itself
          // is kept.
          tarifCode = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0002.inv()
        }
        2 -> {
          tarifCodeId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0004.inv()
        }
        3 -> {
          tarifmerkmalMitgliedschaft = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0008.inv()
        }
        4 -> {
          price = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0010.inv()
        }
        5 -> {
          beschreibung = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0020.inv()
        }
        6 -> {
          hatPartner = booleanAdapter.fromJson(reader)
          if (hatPartner == null) {
            throw Util.unexpectedNull("hatPartner", "HatPartner", reader)
          }
          mask0 = mask0 and 0x0000_0040.inv()
        }
        7 -> {
          familienverbund = booleanAdapter.fromJson(reader)
          if (familienverbund == null) {
            throw Util.unexpectedNull("familienverbund", "Familienverbund", reader)
          }
          mask0 = mask0 and 0x0000_0080.inv()
        }
        8 -> {
          schwerbehindert = booleanAdapter.fromJson(reader)
          if (schwerbehindert == null) {
            throw Util.unexpectedNull("schwerbehindert", "Schwerbehindert", reader)
          }
          mask0 = mask0 and 0x0000_0100.inv()
        }
        9 -> {
          inAusbildung = booleanAdapter.fromJson(reader)
          if (inAusbildung == null) {
            throw Util.unexpectedNull("inAusbildung", "InAusbildung", reader)
          }
          mask0 = mask0 and 0x0000_0200.inv()
        }
        10 -> {
          plusMitglied = booleanAdapter.fromJson(reader)
          if (plusMitglied == null) {
            throw Util.unexpectedNull("plusMitglied", "PlusMitglied", reader)
          }
          mask0 = mask0 and 0x0000_0400.inv()
        }
        11 -> {
          alterTarif = booleanAdapter.fromJson(reader)
          if (alterTarif == null) {
            throw Util.unexpectedNull("alterTarif", "AlterTarif", reader)
          }
          mask0 = mask0 and 0x0000_0800.inv()
        }
      }
    }
    reader.endObject()
    // All twelve fields were present, so no defaults are needed.
    if (mask0 == 0xfffff000.toInt()) {
      // The !! casts cannot fail, because each non-nullable branch already threw on null before
      // clearing its bit.
      return PriceInformation(
          tarif!!,
          tarifCode,
          tarifCodeId,
          tarifmerkmalMitgliedschaft,
          price,
          beschreibung,
          hatPartner!!,
          familienverbund!!,
          schwerbehindert!!,
          inAusbildung!!,
          plusMitglied!!,
          alterTarif!!
      )
    } else {
      // The parameter list is the twelve property types in declaration order, then the Int mask
      // and the marker type, matching the argument order passed to newInstance below.
      val constructor = constructorRef ?:
          PriceInformation::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaObjectType, String::class.java,
          Float::class.javaObjectType, String::class.java, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // mask0 tells the constructor which arguments to ignore and replace with defaults, and the
      // trailing null fills the marker parameter.
      return constructor.newInstance(
          tarif,
          tarifCode,
          tarifCodeId,
          tarifmerkmalMitgliedschaft,
          price,
          beschreibung,
          hatPartner,
          familienverbund,
          schwerbehindert,
          inAusbildung,
          plusMitglied,
          alterTarif,
          mask0,
          null
      )
    }
  }

  /**
   * Passes every property, nulls included, to its adapter in the same key order as options; a null
   * PriceInformation is rejected, so callers that need null must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: PriceInformation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Tarif")
    intAdapter.toJson(writer, value_.tarif)
    writer.name("TarifCode")
    stringAdapter.toJson(writer, value_.tarifCode)
    writer.name("TarifCodeId")
    nullableIntAdapter.toJson(writer, value_.tarifCodeId)
    writer.name("TarifmerkmalMitgliedschaft")
    stringAdapter.toJson(writer, value_.tarifmerkmalMitgliedschaft)
    writer.name("Beitrag")
    nullableFloatAdapter.toJson(writer, value_.price)
    writer.name("Beschreibung")
    stringAdapter.toJson(writer, value_.beschreibung)
    writer.name("HatPartner")
    booleanAdapter.toJson(writer, value_.hatPartner)
    writer.name("Familienverbund")
    booleanAdapter.toJson(writer, value_.familienverbund)
    writer.name("Schwerbehindert")
    booleanAdapter.toJson(writer, value_.schwerbehindert)
    writer.name("InAusbildung")
    booleanAdapter.toJson(writer, value_.inAusbildung)
    writer.name("PlusMitglied")
    booleanAdapter.toJson(writer, value_.plusMitglied)
    writer.name("AlterTarif")
    booleanAdapter.toJson(writer, value_.alterTarif)
    writer.endObject()
  }

  /**
   * The capacity of 38 is the exact length of the result, GeneratedJsonAdapter(PriceInformation).
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PriceInformation").append(')')
    }
}
