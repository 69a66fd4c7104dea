/*
 * Converts between JSON objects and GalmeniaService with Moshi for the keys serviceType, auftrag,
 * publicId and updateTime. fromJson clears one bit of mask0 for each key it sees and uses the
 * primary constructor when all four were present. Otherwise it passes the mask to the Kotlin
 * defaults constructor, which is found by reflection and cached in constructorRef. toJson writes
 * all four keys in order.
 */
package de.renmeno.mobile.galmenia.apil.messages.domin

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

 class GalmeniaServiceJsonAdapter(moshi : Moshi) : JsonAdapter<GalmeniaService>() {

    private val options: JsonReader.Options = JsonReader.Options.of("serviceType", "auftrag", "publicId",
            "updateTime")

    /**
     * This adapter is shared by serviceType, publicId and updateTime, which are all String?
     * properties.
     */
    private val serviceTypeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "serviceType")

    private val auftragAdapter: JsonAdapter<GalmeniaAuftrag?> = moshi.adapter(GalmeniaAuftrag::class.java, emptySet<Annotation>(), "auftrag")

    override fun fromJson(reader: JsonReader): GalmeniaService {
        reader.beginObject()
        var serviceType: String? = null
        var auftrag: GalmeniaAuftrag? = null
        var publicId: String? = null
        var updateTime: String? = null
        // Example: if only serviceType and publicId arrive, the bits of value 1 and 4 are cleared
        // and mask0 ends as 0xfffffffa, leaving the auftrag and updateTime bits set.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    serviceType = serviceTypeAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    auftrag = auftragAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    publicId = serviceTypeAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    updateTime = serviceTypeAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
            }
        }
        reader.endObject()

        // All four properties were read, so the primary constructor can be used
        return if (mask0 == 0xfffffff0.toInt()) {
            GalmeniaService(
                    serviceType = serviceType,
                    auftrag = auftrag,
                    publicId = publicId,
                    updateTime = updateTime
            )
        } else {
            // Missing properties get their defaults through the synthetic constructor
            val localConstructor: Constructor<GalmeniaService> = this.constructorRef ?: GalmeniaService::class.java.getDeclaredConstructor(String::class.java, GalmeniaAuftrag::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // Set bits in mask0 tell the defaults constructor which parameters take their declared
            // null defaults; the final null fills the marker parameter.
            localConstructor.newInstance(
                    serviceType,
                    auftrag,
                    publicId,
                    updateTime,
                    mask0,
                    null
            )
        }
    }

    /**
     * Volatile so that a constructor cached by one thread is visible to others; it stays null
     * until a read lacks some key.
     */
    @Volatile
    private var constructorRef: Constructor<GalmeniaService>? = null

    override fun toJson(writer: JsonWriter, value_: GalmeniaService?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("serviceType")
        serviceTypeAdapter.toJson(writer, value_.serviceType)
        writer.name("auftrag")
        auftragAdapter.toJson(writer, value_.auftrag)
        writer.name("publicId")
        serviceTypeAdapter.toJson(writer, value_.publicId)
        writer.name("updateTime")
        serviceTypeAdapter.toJson(writer, value_.updateTime)
        writer.endObject()
    }

    /**
     * The 40 is only the initial builder capacity.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("GalmeniaService").append(')')
    }
}
