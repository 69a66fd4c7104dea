/*
 * Reads and writes LegacyVehicleData as a JSON object through Moshi, using field adapters fetched
 * once from the Moshi instance at construction. fromJson matches each name against a fixed options
 * table, keeps the value in a local, and records in a bit mask which defaulted constructor
 * parameters appeared. When all of them appeared it calls the constructor directly; otherwise it
 * calls the Kotlin defaults constructor by reflection and caches it in a volatile field shared by
 * later calls. toJson writes all ten fields in a fixed order under the same names the reader
 * accepts.
 */
package de.renmeno.mobile.cardatacomponent.business

import de.renmeno.mobile.cardatacomponent.domain.LegacyVehicle
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LegacyVehicleDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LegacyVehicleData>() {
  /**
   * selectName returns the index in this list, and the when branches and mask bits in fromJson
   * depend on it, so reordering names means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "rev", "vehicleId",
      "vehicle", "usedApiData", "type", "isPrimary", "emissionStandard", "fuelType",
      "consumption")

  /**
   * Nullable String adapter shared by docId, revision, vehicleId, emissionStandard and fuelType,
   * so a JSON null is kept as null for those fields.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "docId")

  private val vehicleAdapter: JsonAdapter<LegacyVehicle> =
      moshi.adapter(LegacyVehicle::class.java, emptySet(), "vehicle")

  /**
   * Primitive boolean adapter shared by usedApiData and isPrimary; fromJson turns its null result
   * into an unexpectedNull error.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "usedApiData")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Boxed Double adapter, so a JSON null consumption becomes null instead of failing.
   */
  private val consumptionAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "consumption")

  /**
   * Cache of the reflective defaults constructor; volatile so a value stored by one thread is seen
   * by others, while racing threads simply repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<LegacyVehicleData>? = null

  override fun fromJson(reader: JsonReader): LegacyVehicleData {
    var docId: String? = null
    var revision: String? = null
    var vehicleId: String? = null
    var vehicle: LegacyVehicle? = null
    var usedApiData: Boolean? = null
    var type: String? = null
    var isPrimary: Boolean? = false
    var emissionStandard: String? = null
    var fuelType: String? = null
    var consumption: Double? = null
    // Every bit starts set, and each defaulted parameter that is read clears its bit, from docId
    // at bit 0 to consumption at bit 9. vehicle and usedApiData, at bits 3 and 4, have no default
    // and never clear a bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          docId = stringAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so null replaces the constructor default
          // for docId.
          mask0 = mask0 and 0xff_ff_ff_fe.toInt()
        }
        1 -> {
          revision = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xff_ff_ff_fd.toInt()
        }
        2 -> {
          vehicleId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xff_ff_ff_fb.toInt()
        }
        // A null vehicle fails here with unexpectedNull; an absent one fails later with
        // missingProperty.
        3 -> vehicle = vehicleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicle",
            "vehicle", reader)
        4 -> usedApiData = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "usedApiData", "usedApiData", reader)
        5 -> {
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0xff_ff_ff_df.toInt()
        }
        6 -> {
          isPrimary = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPrimary",
              "isPrimary", reader)
          mask0 = mask0 and 0xff_ff_ff_bf.toInt()
        }
        7 -> {
          emissionStandard = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xff_ff_ff_7f.toInt()
        }
        8 -> {
          fuelType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xff_ff_fe_ff.toInt()
        }
        9 -> {
          consumption = consumptionAdapter.fromJson(reader)
          mask0 = mask0 and 0xff_ff_fd_ff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1000 is all bits set except 0, 1, 2, 5, 6, 7, 8 and 9, meaning all eight defaulted
    // parameters were read. Example: JSON lacking only fuelType leaves bit 8 set, so mask0 is -744
    // and the reflective branch runs.
    return if (mask0 == -1000) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      LegacyVehicleData(
          docId = docId,
          revision = revision,
          vehicleId = vehicleId,
          vehicle = vehicle ?: throw Util.missingProperty("vehicle", "vehicle", reader),
          usedApiData = usedApiData ?: throw Util.missingProperty("usedApiData", "usedApiData",
              reader),
          type = type as String,
          isPrimary = isPrimary!!,
          emissionStandard = emissionStandard,
          fuelType = fuelType,
          consumption = consumption
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<LegacyVehicleData> = this.constructorRef ?:
          LegacyVehicleData::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, LegacyVehicle::class.java,
          Boolean::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
              String::class.java,
          String::class.java, Double::class.javaObjectType, Integer.TYPE,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The mask follows the ten values, and a null marker comes last; each still-set bit makes
      // Kotlin use that parameter's default and ignore the passed local.
      localConstructor.newInstance(
          docId,
          revision,
          vehicleId,
          vehicle ?: throw Util.missingProperty("vehicle", "vehicle", reader),
          usedApiData ?: throw Util.missingProperty("usedApiData", "usedApiData", reader),
          type,
          isPrimary,
          emissionStandard,
          fuelType,
          consumption,
          mask0,
          null)
    }
  }

  /**
   * Throws instead of writing null; wrapping the adapter with nullSafe handles null before this
   * point.
   */
  override fun toJson(writer: JsonWriter, value_: LegacyVehicleData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // Null values are passed to the adapters; whether the name and null are emitted depends on the
    // writer's serializeNulls setting.
    stringAdapter.toJson(writer, value_.docId)
    writer.name("rev")
    stringAdapter.toJson(writer, value_.revision)
    writer.name("vehicleId")
    stringAdapter.toJson(writer, value_.vehicleId)
    writer.name("vehicle")
    vehicleAdapter.toJson(writer, value_.vehicle)
    writer.name("usedApiData")
    booleanAdapter.toJson(writer, value_.usedApiData)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("isPrimary")
    booleanAdapter.toJson(writer, value_.isPrimary)
    writer.name("emissionStandard")
    stringAdapter.toJson(writer, value_.emissionStandard)
    writer.name("fuelType")
    stringAdapter.toJson(writer, value_.fuelType)
    writer.name("consumption")
    consumptionAdapter.toJson(writer, value_.consumption)
    writer.endObject()
  }

  /**
   * Capacity 39 is the result's length: 21 prefix characters, 17 for the class name and one
   * parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("LegacyVehicleData").append(')') }
}
