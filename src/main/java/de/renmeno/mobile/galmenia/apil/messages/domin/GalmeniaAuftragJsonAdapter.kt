/*
 * Converts GalmeniaAuftrag to and from JSON objects for Moshi, using one delegate adapter per
 * property type. fromJson walks the object's keys, stores each recognised value in a local and
 * records which keys it saw as cleared bits in an Int mask. When all fifteen keys were seen it
 * calls the normal constructor. Otherwise it calls the Kotlin default-arguments constructor
 * through reflection, cached in constructorRef, so missing properties take their declared
 * defaults. toJson writes every property back under the same key names in a fixed order.
 */
package de.renmeno.mobile.galmenia.apil.messages.domin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class GalmeniaAuftragJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GalmeniaAuftrag>() {
  /**
   * Key names are in index order; selectName returns the position of a match, and that position is
   * also the bit number cleared in the mask.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("runningOrderNumber", "messageTitle",
      "messageType", "messageText", "relevanzLevel", "statusLevel", "publicId", "updateTime", "icon",
      "action", "etaTimestamp", "etaComment", "location", "InstructionRegistration", "servicePartner")

  /**
   * Uses the boxed Integer type because the properties are Int?; this one instance serves
   * runningOrderNumber, relevanzLevel and statusLevel.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "runningOrderNumber")

  /**
   * This one instance reads and writes all nine String properties.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "messageTitle")

  private val locationAdapter: JsonAdapter<AuftragLocation?> = moshi.adapter(AuftragLocation::class.java,
      emptySet(), "location")

  private val instructionRegistrationAdapter: JsonAdapter<GalmeniaInstructionRegistration?> =
      moshi.adapter(GalmeniaInstructionRegistration::class.java, emptySet(),
      "instructionRegistration")

  private val servicePartnerAdapter: JsonAdapter<ServicePartner?> =
      moshi.adapter(ServicePartner::class.java, emptySet(), "servicePartner")

  @Volatile
  private var constructorRef: Constructor<GalmeniaAuftrag>? = null

  override fun fromJson(reader: JsonReader): GalmeniaAuftrag {
    // Starts with all 32 bits set; bit i is cleared when options key i is read, so a bit still set
    // in the low 15 means that parameter takes its default.
    var mask = -1
    var runningOrderNumber: Int? = null
    var messageTitle: String? = null
    var messageType: String? = null
    var messageText: String? = null
    var relevanzLevel: Int? = null
    var statusLevel: Int? = null
    var publicId: String? = null
    var updateTime: String? = null
    var icon: String? = null
    var action: String? = null
    var etaTimestamp: String? = null
    var etaComment: String? = null
    var location: AuftragLocation? = null
    var instructionRegistration: GalmeniaInstructionRegistration? = null
    var servicePartner: ServicePartner? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          runningOrderNumber = intAdapter.fromJson(reader)
          // Clears bit 0. A key that is present with a JSON null still clears its bit and passes
          // null, which matches the null default anyway.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          messageTitle = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          messageType = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          messageText = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          relevanzLevel = intAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          statusLevel = intAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          publicId = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          updateTime = stringAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          icon = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          action = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          etaTimestamp = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          etaComment = stringAdapter.fromJson(reader)
          mask = mask and 0xfffff7ff.toInt()
        }
        12 -> {
          location = locationAdapter.fromJson(reader)
          mask = mask and 0xffffefff.toInt()
        }
        13 -> {
          instructionRegistration = instructionRegistrationAdapter.fromJson(reader)
          mask = mask and 0xffffdfff.toInt()
        }
        14 -> {
          servicePartner = servicePartnerAdapter.fromJson(reader)
          mask = mask and 0xffffbfff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so both the name and its value are
          // skipped; keys that differ only in case, such as instructionRegistration, end up here.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffff8000 is -1 with the low 15 bits cleared, which means every key was present, so no
    // defaults are needed.
    if (mask == 0xffff8000.toInt()) {
      return GalmeniaAuftrag(
          runningOrderNumber = runningOrderNumber,
          messageTitle = messageTitle,
          messageType = messageType,
          messageText = messageText,
          relevanzLevel = relevanzLevel,
          statusLevel = statusLevel,
          publicId = publicId,
          updateTime = updateTime,
          icon = icon,
          action = action,
          etaTimestamp = etaTimestamp,
          etaComment = etaComment,
          location = location,
          instructionRegistration = instructionRegistration,
          servicePartner = servicePartner
      )
    } else {
      // Example: input with only runningOrderNumber and messageTitle leaves mask 0xfffffffc, so
      // this branch runs and bits 2 to 14 tell the constructor to default those thirteen
      // parameters.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GalmeniaAuftrag> = this.constructorRef ?:
          GalmeniaAuftrag::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
          Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, AuftragLocation::class.java,
          GalmeniaInstructionRegistration::class.java, ServicePartner::class.java,
          Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
          // Cached so that later calls skip the reflective lookup.
          this.constructorRef = it
      }
      // Arguments follow the constructor's order: the fifteen properties, then the mask, then null
      // for the DefaultConstructorMarker slot.
      return localConstructor.newInstance(
          runningOrderNumber,
          messageTitle,
          messageType,
          messageText,
          relevanzLevel,
          statusLevel,
          publicId,
          updateTime,
          icon,
          action,
          etaTimestamp,
          etaComment,
          location,
          instructionRegistration,
          servicePartner,
          mask,
          null
      )
    }
  }

  /**
   * Writes all fifteen names in declaration order; whether null values appear in the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: GalmeniaAuftrag?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("runningOrderNumber")
    intAdapter.toJson(writer, value_.runningOrderNumber)
    writer.name("messageTitle")
    stringAdapter.toJson(writer, value_.messageTitle)
    writer.name("messageType")
    stringAdapter.toJson(writer, value_.messageType)
    writer.name("messageText")
    stringAdapter.toJson(writer, value_.messageText)
    writer.name("relevanzLevel")
    intAdapter.toJson(writer, value_.relevanzLevel)
    writer.name("statusLevel")
    intAdapter.toJson(writer, value_.statusLevel)
    writer.name("publicId")
    stringAdapter.toJson(writer, value_.publicId)
    writer.name("updateTime")
    stringAdapter.toJson(writer, value_.updateTime)
    writer.name("icon")
    stringAdapter.toJson(writer, value_.icon)
    writer.name("action")
    stringAdapter.toJson(writer, value_.action)
    writer.name("etaTimestamp")
    stringAdapter.toJson(writer, value_.etaTimestamp)
    writer.name("etaComment")
    stringAdapter.toJson(writer, value_.etaComment)
    writer.name("location")
    locationAdapter.toJson(writer, value_.location)
    // Written with the capitalised key so that fromJson, which matches names exactly, reads it
    // back.
    writer.name("InstructionRegistration")
    instructionRegistrationAdapter.toJson(writer, value_.instructionRegistration)
    writer.name("servicePartner")
    servicePartnerAdapter.toJson(writer, value_.servicePartner)
    writer.endObject()
  }

  /**
   * The builder capacity is only a size hint for the 37-character result.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("GalmeniaAuftrag").append(')') } }
