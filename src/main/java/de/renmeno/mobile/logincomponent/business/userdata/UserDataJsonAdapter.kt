/*
 * Converts UserData to and from a JSON object field by field. On reading, a bit mask records which
 * of the ten keys appeared. If all of them did, the constructor is called directly; otherwise the
 * Kotlin defaults constructor is looked up by reflection, cached, and told through the mask which
 * parameters take their declared defaults. Writing emits all ten keys in a fixed order.
 */
package de.renmeno.mobile.logincomponent.business.userdata

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GENERATED CODE, DO NOT MODIFY
 *
 * see [UserData]
 */
@Suppress("NAME_SHADOWING", "DEPRECATION")
internal class UserDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserData>() {
  /**
   * The position of each name here is both the case number returned by selectName below and the
   * bit number in mask, so reordering the names breaks both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "userId", "firstName",
      "lastName", "title", "impairedUser", "email", "telNumber", "telCountryExtension", "type")

  /**
   * One adapter serves every nullable string field; the last argument only names the field in
   * error messages.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "docId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "impairedUser")

  /**
   * Kept apart from stringAdapter because type is non-null, and a JSON null for it is rejected
   * below.
   */
  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Cached after the first lookup; marked volatile so other threads see the stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<UserData>? = null

  override fun fromJson(reader: JsonReader): UserData {
    var docId: String? = null
    var userId: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var title: String? = null
    var impairedUser: Boolean? = false
    var email: String? = null
    var telNumber: String? = null
    var telCountryExtension: String? = null
    var type: String? = null
    // All bits start set, and reading key i clears bit i, so a set bit means that key was absent.
    var mask = 0xFFFFFFFF.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          docId = stringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFFE.toInt()
        }
        1 -> {
          userId = stringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFFD.toInt()
        }
        2 -> {
          firstName = stringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFFB.toInt()
        }
        3 -> {
          lastName = stringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFF7.toInt()
        }
        4 -> {
          title = stringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFEF.toInt()
        }
        5 -> {
          impairedUser = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("impairedUser", "impairedUser", reader)
          mask = mask and 0xFFFFFFDF.toInt()
        }
        6 -> {
          email = stringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFBF.toInt()
        }
        7 -> {
          telNumber = stringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFF7F.toInt()
        }
        8 -> {
          telCountryExtension = stringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFEFF.toInt()
        }
        9 -> {
          type = typeAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("type", "type", reader)
          mask = mask and 0xFFFFFDFF.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their values, so extra fields in the input do
          // not fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This value has exactly the low ten bits cleared, meaning every key was present. A key sent
    // as JSON null also clears its bit, so telCountryExtension: null yields null, not the default.
    if (mask == 0xFFFFFC00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UserData(
          docId,
          userId,
          firstName,
          lastName,
          title,
          impairedUser!!,
          email,
          telNumber,
          telCountryExtension,
          type as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val constructor: Constructor<UserData> = this.constructorRef ?:
          UserData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: input with only id and type leaves mask 0xFFFFFDFE, so every other parameter
      // takes its default, giving telCountryExtension "+49" and impairedUser false. The trailing
      // null fills the marker parameter.
      return constructor.newInstance(
          docId,
          userId,
          firstName,
          lastName,
          title,
          impairedUser,
          email,
          telNumber,
          telCountryExtension,
          type,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserData?) {
    // Nullable values must go through a nullSafe wrapper, because this adapter accepts only a
    // present object.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Written as id to match the @Json name on docId, so the output reads back through the same
    // options.
    writer.name("id")
    stringAdapter.toJson(writer, value_.docId)
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("firstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("impairedUser")
    booleanAdapter.toJson(writer, value_.impairedUser)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("telNumber")
    stringAdapter.toJson(writer, value_.telNumber)
    writer.name("telCountryExtension")
    stringAdapter.toJson(writer, value_.telCountryExtension)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("UserData").append(')') }
}
