/*
 * Converts VehicleData to and from a JSON object with Moshi, mapping the keys "id" and "rev" onto
 * docId and revision. The init block builds a key table and one delegate adapter per value type.
 * fromJson accepts the keys in any order and records in a bit mask which ones appeared. It then
 * calls the primary constructor if every key was present, or the Kotlin defaults constructor
 * otherwise, so absent fields take their declared defaults. toJson writes all twelve keys in a
 * fixed order.
 */
package de.renmeno.mobile.cardatacomponent.business

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import de.renmeno.mobile.cardatacomponent.domain.GarageVehicle
import de.renmeno.mobile.cardatacomponent.domain.VehicleType
import java.lang.reflect.Constructor

class VehicleDataJsonAdapter(moshi: Moshi) : JsonAdapter<VehicleData>() {
  /**
   * Positions 0 to 11 in this table are both the branch numbers in fromJson and the bit numbers in
   * mask0, so reordering the names means moving the branches and masks too.
   */
  private val options: JsonReader.Options
  private val stringAdapter: JsonAdapter<String?>
  private val typeAdapter: JsonAdapter<String>
  private val booleanAdapter: JsonAdapter<Boolean>
  private val vehicleTypeAdapter: JsonAdapter<VehicleType?>
  private val integerAdapter: JsonAdapter<Int?>
  private val garageVehicleAdapter: JsonAdapter<GarageVehicle?>
  @Volatile
  private var constructorRef: Constructor<VehicleData>? = null

  init {
    options = JsonReader.Options.of("id", "rev", "vehicleId", "type", "isPrimary", "fuelType",
                                "vehicleType", "transmission", "galmeniaFuel", "garageVehicle",
                                "modified", "deleted")
    // This one nullable String adapter serves docId, revision, vehicleId and fuelType, while type
    // gets its own adapter.
    stringAdapter = moshi.adapter(String::class.java, emptySet(), "docId")
    typeAdapter = moshi.adapter(String::class.java, emptySet(), "type")
    booleanAdapter = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isPrimary")
    vehicleTypeAdapter = moshi.adapter(VehicleType::class.java, emptySet(), "vehicleType")
    // The boxed Int type allows null. This adapter is shared by transmission and galmeniaFuel.
    integerAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "transmission")
    garageVehicleAdapter = moshi.adapter(GarageVehicle::class.java, emptySet(), "garageVehicle")
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(VehicleData)"
  }

  override fun fromJson(reader: JsonReader): VehicleData {
    var docId: String? = null
    var revision: String? = null
    var vehicleId: String? = null
    var type: String? = null
    // These starting values never reach the object. A present key overwrites them, and an absent
    // key leaves its mask bit set, so the defaults constructor ignores the argument.
    var isPrimary: Boolean? = false
    var fuelType: String? = null
    var vehicleType: VehicleType? = null
    var transmission: Int? = null
    var galmeniaFuel: Int? = null
    var garageVehicle: GarageVehicle? = null
    var modified: Boolean? = false
    var deleted: Boolean? = false
    // All bits start set, and reading field i clears bit i, so after the loop the low twelve bits
    // mark the keys that were absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          docId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          revision = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          vehicleId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // An explicit JSON null for type throws instead of falling back to "vehicles_data". Only
          // an absent key gives the default.
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // The three Boolean fields reject an explicit null the same way, because their
          // properties are non-nullable.
          isPrimary = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPrimary",
                                                                                "isPrimary", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          fuelType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          vehicleType = vehicleTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          transmission = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          galmeniaFuel = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          garageVehicle = garageVehicleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          modified = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modified",
                                                                               "modified", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          deleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deleted",
                                                                               "deleted", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
      }
    }
    reader.endObject()
    // This holds only when bits 0 to 11 are all cleared, meaning every key was present.
    if (mask0 == 0xfffff000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return VehicleData(
        docId = docId,
        revision = revision,
        vehicleId = vehicleId,
        type = type as String,
        isPrimary = isPrimary!!,
        fuelType = fuelType,
        vehicleType = vehicleType,
        transmission = transmission,
        galmeniaFuel = galmeniaFuel,
        garageVehicle = garageVehicle,
        modified = modified!!,
        deleted = deleted!!)
    } else {
      // Reflectively invoke the synthetic defaults constructor (happens when some values are absent)
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<VehicleData> = this.constructorRef ?:
          VehicleData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          String::class.java, VehicleType::class.java, Int::class.javaObjectType,
          Int::class.javaObjectType, GarageVehicle::class.java, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 tells the constructor to substitute the default for each set bit. For example, JSON
      // holding only "id" and "vehicleId" gives mask0 = 0xfffffffa, so type becomes
      // "vehicles_data" and isPrimary, modified and deleted become false, whatever arguments are
      // passed for them. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          docId,
          revision,
          vehicleId,
          type,
          isPrimary,
          fuelType,
          vehicleType,
          transmission,
          galmeniaFuel,
          garageVehicle,
          modified,
          deleted,
          mask0,
          null)
    }
  }

  /**
   * Writes every key in the key table's order and hands null field values to the delegate
   * adapters. A null VehicleData is refused, so callers that need null must wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: VehicleData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.docId)
    writer.name("rev")
    stringAdapter.toJson(writer, value.revision)
    writer.name("vehicleId")
    stringAdapter.toJson(writer, value.vehicleId)
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("isPrimary")
    booleanAdapter.toJson(writer, value.isPrimary)
    writer.name("fuelType")
    stringAdapter.toJson(writer, value.fuelType)
    writer.name("vehicleType")
    vehicleTypeAdapter.toJson(writer, value.vehicleType)
    writer.name("transmission")
    integerAdapter.toJson(writer, value.transmission)
    writer.name("galmeniaFuel")
    integerAdapter.toJson(writer, value.galmeniaFuel)
    writer.name("garageVehicle")
    garageVehicleAdapter.toJson(writer, value.garageVehicle)
    writer.name("modified")
    booleanAdapter.toJson(writer, value.modified)
    writer.name("deleted")
    booleanAdapter.toJson(writer, value.deleted)
    writer.endObject()
  }
}
