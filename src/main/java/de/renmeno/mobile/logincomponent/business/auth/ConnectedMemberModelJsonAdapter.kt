/*
 * Converts between JSON objects and ConnectedMemberModel. Reading matches each key against a fixed
 * options table and reads its value through a delegate adapter for its type. It also records in a
 * bit mask which properties were seen, and that mask picks either the plain constructor or
 * Kotlin's default-argument constructor, which is looked up by reflection once and cached. Writing
 * emits the same six keys in the same order.
 */
package de.renmeno.mobile.logincomponent.business.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.ZonedDateTime
import java.lang.reflect.Constructor

class ConnectedMemberModelJsonAdapter(moshi: Moshi) : JsonAdapter<ConnectedMemberModel>() {

  /**
   * The order here fixes the indexes selectName returns, from 0 for "Anrede" to 5 for
   * "Geburstdatum", so it must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Anrede", "Firma", "Vorname",
      "Nachname", "Beguenstigter", "Geburstdatum")

  private val salutationAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "salutation")

  /**
   * One String adapter serves all four String properties: company, name, surname and benefiter.
   */
  private val companyAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "company")

  private val birthDateAdapter: JsonAdapter<ZonedDateTime?> = moshi.adapter(ZonedDateTime::class.java, emptySet(), 
      "birthDate")

  /**
   * Concurrent first reads may each look the constructor up; later reads reuse whichever reference
   * was stored.
   */
  @Volatile
  private var constructorRef: Constructor<ConnectedMemberModel>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ConnectedMemberModel").append(')')
  }

  override fun fromJson(reader: JsonReader): ConnectedMemberModel? {
    reader.beginObject()
    var salutation: Int? = null
    var company: String? = null
    var name: String? = null
    var surname: String? = null
    var benefiter: String? = null
    var birthDate: ZonedDateTime? = null
    // All bits start set, and each key found clears its bit (1 for salutation up to 32 for
    // birthDate), so a set bit means absent, use the default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still clears the bit and passes null, which equals the default;
          // a repeated key overwrites the earlier value.
          salutation = salutationAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv()) 
        }
        1 -> {
          company = companyAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv()) 
        }
        2 -> {
          name = companyAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv()) 
        }
        3 -> {
          surname = companyAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv()) 
        }
        4 -> {
          benefiter = companyAdapter.fromJson(reader)
          mask0 = mask0 and (16.inv()) 
        }
        5 -> {
          birthDate = birthDateAdapter.fromJson(reader)
          mask0 = mask0 and (32.inv()) 
        }
        -1 -> {
          // Keys outside options (index -1) are dropped along with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -64 is -1 with the low six bits cleared: every key was present.
    if (mask0 == -64) {
      return ConnectedMemberModel(
          salutation, 
          company, 
          name, 
          surname, 
          benefiter, 
          birthDate
      )
    } else {
      // Example: only "Vorname" and "Nachname" give mask0 = -1 & ~4 & ~8 = -13, leaving bits 1, 2,
      // 16 and 32 set, so salutation, company, benefiter and birthDate take their null defaults.
      @Suppress("UNCHECKED_CAST")
      val localConstructor_ = this.constructorRef ?:
          ConnectedMemberModel::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
              String::class.java, String::class.java, String::class.java, ZonedDateTime::class.java, Int::class.javaPrimitiveType, 
              Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      return localConstructor_.newInstance(
          salutation, 
          company, 
          name, 
          surname, 
          benefiter, 
          birthDate, 
          mask0, 
          null
      )
    }
  }

  /**
   * A null value throws instead of writing JSON null; wrap the adapter with nullSafe to allow it.
   */
  override fun toJson(writer: JsonWriter, value_: ConnectedMemberModel?) {
      if (value_ == null)
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("Anrede")
    salutationAdapter.toJson(writer, value_.salutation)
    writer.name("Firma")
    companyAdapter.toJson(writer, value_.company)
    writer.name("Vorname")
    companyAdapter.toJson(writer, value_.name)
    writer.name("Nachname")
    companyAdapter.toJson(writer, value_.surname)
    writer.name("Beguenstigter")
    companyAdapter.toJson(writer, value_.benefiter)
    writer.name("Geburstdatum")
    birthDateAdapter.toJson(writer, value_.birthDate)
    writer.endObject()
  }
}
