/*
 * Converts GalmeniaAuftrag to and from a JSON object by hand, without reflecting over its
 * properties. fromJson matches each key against a prebuilt option list, decodes the value with the
 * adapter for its type and clears one bit in a mask. By that mask it then picks either the plain
 * constructor or a cached defaults constructor. toJson writes all sixteen keys in one fixed order.
 * The Moshi instance passed in supplies the per-type adapters once, and they are reused on every
 * call.
 */
package de.renmeno.mobile.galmenia.apil.messages.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes GalmeniaAuftrag field by field. The key list, the when branches, the mask
 * bits and the constructor parameter list must all follow the same property order.
 */
class GalmeniaAuftragJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GalmeniaAuftrag>() {
    /**
     * selectName returns the index of the matched string in this list, so each index stands for
     * one property. For example, "icon" is index 8, is handled by branch 8 and clears bit 256.
     * Moving one string without its branch puts values into the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("runningOrderNumber",
        "messageTitle", "messageType", "messageText", "relevanzLevel", "statusLevel", "publicId",
        "updateTime", "icon", "action", "etaTimestamp", "etaComment", "location",
        "InstructionRegistration", "servicePartner", "serviceDetail")

    /**
     * One boxed Int adapter serves runningOrderNumber, relevanzLevel and statusLevel. The trailing
     * name is only the first property that uses it.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "runningOrderNumber")

    /**
     * Shared by all ten String properties, from messageTitle to serviceDetail.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "messageTitle")

    private val locationAdapter: JsonAdapter<AuftragLocation?> = moshi.adapter(AuftragLocation::class.java,
        emptySet(), "location")

    private val instructionRegistrationAdapter: JsonAdapter<GalmeniaInstructionRegistration?> =
        moshi.adapter(GalmeniaInstructionRegistration::class.java, emptySet(),
            "instructionRegistration")

    private val servicePartnerAdapter: JsonAdapter<ServicePartner?> = moshi.adapter(ServicePartner::class.java,
        emptySet(), "servicePartner")

    @Volatile
    private var constructorRef: Constructor<GalmeniaAuftrag>? = null

    override fun fromJson(reader: JsonReader): GalmeniaAuftrag? {
        // All 32 bits start set, and reading option i clears bit i. After the loop, a bit still
        // set among the low 16 marks a key that never appeared.
        var mask0 = -1
        reader.beginObject()
        // Each local starts at null, which equals that property's default. An absent key and a key
        // holding JSON null therefore end up with the same value.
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
        var serviceDetail: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so it has to be skipped before
                    // its value. Unknown keys are dropped rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key is decoded again and the last value wins. Its bit is already
                    // clear, so the mask does not change.
                    runningOrderNumber = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    messageTitle = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    messageType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    messageText = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    relevanzLevel = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    statusLevel = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    publicId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    updateTime = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    icon = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    action = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    etaTimestamp = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    etaComment = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    location = locationAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    // Only the exact key InstructionRegistration reaches this branch. A lower-case
                    // instructionRegistration counts as unknown and is skipped.
                    instructionRegistration = instructionRegistrationAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    servicePartner = servicePartnerAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    serviceDetail = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 32768.inv()
                }
            }
        }
        reader.endObject()
        // Every property was read: call the primary constructor, else let the defaults constructor fill the gaps.
        if (mask0 == -65536) {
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
                servicePartner = servicePartner,
                serviceDetail = serviceDetail
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<GalmeniaAuftrag>? = this.constructorRef
            if (localConstructor == null) {
                // The parameters match the primary constructor, followed by the Int mask and the
                // marker type that Kotlin appends to its synthetic defaults constructor. Changing
                // a property's type or position in GalmeniaAuftrag needs the same change here.
                localConstructor = GalmeniaAuftrag::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType, String::class.java, String::class.java,
                    String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, AuftragLocation::class.java,
                    GalmeniaInstructionRegistration::class.java, ServicePartner::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
                localConstructor
            }
            // The defaults constructor uses the default for each parameter whose mask bit is set.
            // For example, if only runningOrderNumber and messageTitle were present, mask0 is -1
            // and not 1 and not 2 = -4. Bits 2 to 15 stay set, so the other fourteen properties
            // take their null defaults. The final null fills the marker parameter.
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
                serviceDetail,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GalmeniaAuftrag?) {
        // Nothing has been written yet at this check, so a failure leaves the writer untouched.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names follow the option list's order and are written even when the value is null.
        // Whether those null pairs appear in the output depends on the writer's serializeNulls
        // setting.
        writer.name("runningOrderNumber")
        integerAdapter.toJson(writer, value.runningOrderNumber)
        writer.name("messageTitle")
        stringAdapter.toJson(writer, value.messageTitle)
        writer.name("messageType")
        stringAdapter.toJson(writer, value.messageType)
        writer.name("messageText")
        stringAdapter.toJson(writer, value.messageText)
        writer.name("relevanzLevel")
        integerAdapter.toJson(writer, value.relevanzLevel)
        writer.name("statusLevel")
        integerAdapter.toJson(writer, value.statusLevel)
        writer.name("publicId")
        stringAdapter.toJson(writer, value.publicId)
        writer.name("updateTime")
        stringAdapter.toJson(writer, value.updateTime)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("etaTimestamp")
        stringAdapter.toJson(writer, value.etaTimestamp)
        writer.name("etaComment")
        stringAdapter.toJson(writer, value.etaComment)
        writer.name("location")
        locationAdapter.toJson(writer, value.location)
        // Written with the capital I, so output read back through fromJson lands in the same
        // property.
        writer.name("InstructionRegistration")
        instructionRegistrationAdapter.toJson(writer, value.instructionRegistration)
        writer.name("servicePartner")
        servicePartnerAdapter.toJson(writer, value.servicePartner)
        writer.name("serviceDetail")
        stringAdapter.toJson(writer, value.serviceDetail)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 40 fits the result exactly: 21 chars for "GeneratedJsonAdapter(", 18 for
        // "GalmeniaAuftrag" and 1 for ')'.
        return StringBuilder(40).apply {
            append("GeneratedJsonAdapter(")
            append("GalmeniaAuftrag")
            append(')')
        }.toString()
    }
}
