/*
 * Converts AppUser to and from a JSON object with Moshi. fromJson matches each key to an index and
 * passes its value to a shared Int, String or Boolean adapter, then builds the user once the
 * object ends. toJson writes all seven keys in a fixed order.
 */
package de.renmeno.mobile.galmenia.apil.service.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppUserJsonAdapter(moshi: Moshi) : JsonAdapter<AppUser>() {
  /**
   * selectName returns a name's position in this list, so reordering it without changing the when
   * branches would put values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "Anrede",
      "Vorname",
      "Nachname",
      "Handicap",
      "IstADACMitglied",
      "Mitgliedsnummer",
      "MobiltelefonNummer")

  /**
   * One adapter for the boxed Int type serves both salutation and handicap.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "salutation")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "firstName")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "isAdacMember")

  /**
   * Every property starts null, so keys missing from the input give null fields, and a key that
   * appears twice keeps its last value.
   */
  override fun fromJson(reader: JsonReader): AppUser {
    var salutation: Int? = null
    var firstName: String? = null
    var lastName: String? = null
    var handicap: Int? = null
    var isAdacMember: Boolean? = null
    var memberNumber: String? = null
    var phoneNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Any unlisted key gives -1; for example "Vorname" gives 1 and sets firstName.
      when (reader.selectName(options)) {
        0 -> salutation = integerAdapter.fromJson(reader)
        1 -> firstName = stringAdapter.fromJson(reader)
        2 -> lastName = stringAdapter.fromJson(reader)
        3 -> handicap = integerAdapter.fromJson(reader)
        4 -> isAdacMember = booleanAdapter.fromJson(reader)
        5 -> memberNumber = stringAdapter.fromJson(reader)
        6 -> phoneNumber = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed too, or the next selectName would try to read it as a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AppUser(
        salutation = salutation,
        firstName = firstName,
        lastName = lastName,
        handicap = handicap,
        isAdacMember = isAdacMember,
        memberNumber = memberNumber,
        phoneNumber = phoneNumber
    )
  }

  override fun toJson(writer: JsonWriter, value_: AppUser?) {
    // To write a null AppUser, callers must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Anrede")
    integerAdapter.toJson(writer, value_.salutation)
    writer.name("Vorname")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("Nachname")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("Handicap")
    integerAdapter.toJson(writer, value_.handicap)
    writer.name("IstADACMitglied")
    booleanAdapter.toJson(writer, value_.isAdacMember)
    writer.name("Mitgliedsnummer")
    stringAdapter.toJson(writer, value_.memberNumber)
    writer.name("MobiltelefonNummer")
    stringAdapter.toJson(writer, value_.phoneNumber)
    writer.endObject()
  }

  /**
   * The capacity of 29 is exactly the length of the text built here.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("AppUser").append(')') }
}
