/*
 * Maps a four-key JSON object to GalmeniaService and back. fromJson clears one mask bit per key it
 * reads. When any key was absent, it calls the Kotlin defaults constructor through a reflected
 * Constructor cached in constructorRef. GalmeniaService defaults every property to null, so both
 * construction paths leave an absent key as null.
 */
package de.renmeno.mobile.galmenia.apil.messages.domain

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class GalmeniaServiceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GalmeniaService>() {
  private val options: JsonReader.Options = JsonReader.Options.of("serviceType", "auftrag", "publicId", "updateTime")

  /**
   * Serves serviceType, publicId and updateTime alike.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "serviceType")

  private val auftragAdapter: JsonAdapter<GalmeniaAuftrag?> =
      moshi.adapter(GalmeniaAuftrag::class.java, emptySet(), "auftrag")

  /**
   * Looked up on the first object that lacks a key, then reused; a race between threads only
   * repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<GalmeniaService>? = null

  override fun fromJson(reader: JsonReader): GalmeniaService {
    reader.beginObject()
    var serviceType: String? = null
    var auftrag: GalmeniaAuftrag? = null
    var publicId: String? = null
    var updateTime: String? = null
    // Bits 0 to 3 follow the order of options; a key that is read, even as JSON null, clears its
    // bit.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          serviceType = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          auftrag = auftragAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          publicId = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          updateTime = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // Example: a body with only publicId clears bit 2, leaving 0xfffffffb, so the defaults
    // constructor fills serviceType, auftrag and updateTime. With all four keys present the mask
    // is 0xfffffff0 and no reflection is used.
    return if (mask == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      GalmeniaService(serviceType, auftrag, publicId, updateTime)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor = this.constructorRef ?: GalmeniaService::class.java.getDeclaredConstructor(String::class.java, GalmeniaAuftrag::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(serviceType, auftrag, publicId, updateTime, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, service: GalmeniaService?) {
    if (service == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All four keys are always emitted, in the order of options.
    writer.beginObject()
    writer.name("serviceType")
    stringAdapter.toJson(writer, service.serviceType)
    writer.name("auftrag")
    auftragAdapter.toJson(writer, service.auftrag)
    writer.name("publicId")
    stringAdapter.toJson(writer, service.publicId)
    writer.name("updateTime")
    stringAdapter.toJson(writer, service.updateTime)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("GalmeniaService").append(')')
  }
}
