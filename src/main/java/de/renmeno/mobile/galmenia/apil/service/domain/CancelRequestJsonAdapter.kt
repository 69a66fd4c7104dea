/*
 * Reads and writes CancelRequest as a JSON object, pairing each wire key with one of four adapters
 * chosen by type and nullability. fromJson collects values into local nullable variables while
 * scanning keys in any order. Once the object is closed, it checks that the three required fields
 * arrived and builds the request. toJson writes all eight keys in a fixed order whether or not
 * their values are null.
 */
package de.renmeno.mobile.galmenia.apil.service.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CancelRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CancelRequest>() {

    /**
     * The position in this list is the index selectName returns, so reordering or inserting a key
     * means renumbering the when branches in fromJson to match; for example, "IntermediateClaimId"
     * is 4.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of(
                "CorrelationId",
                "Dienst",
                "ClaimNumber",
                "RunningOrderNumber",
                "IntermediateClaimId",
                "ChannelId",
                "MobiltelefonNummber",
                "Sprache"
            )


    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet<Annotation>(), "correlationId")

    /**
     * Uses the primitive int type, unlike nullableIntAdapter, which uses the boxed Integer, so
     * Dienst is read as a non-optional number.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType!!, emptySet<Annotation>(), "serviceType")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet<Annotation>(), "claimNumber")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet<Annotation>(), "channelId")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "CancelRequest" + ")"
    }

    override fun fromJson(reader: JsonReader): CancelRequest {
        // Every field starts as null, even the required ones, so the checks after endObject can
        // tell which required keys were absent.
        var correlationId: String? = null
        var serviceType: Int? = null
        var claimNumber: Int? = null
        var runningOrderNumber: Int? = null
        var intermediateClaimId: String? = null
        var channelId: String? = null
        var phoneNumber: String? = null
        var locale: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    correlationId = stringAdapter.fromJson(reader)
                    // A JSON null for a required string is rejected here rather than stored, and
                    // the error names both the Kotlin property and the JSON key.
                    if (correlationId == null) {
                        throw Util.unexpectedNull("correlationId", "CorrelationId", reader)
                    }
                }
                1 -> {
                    serviceType = intAdapter.fromJson(reader)
                    if (serviceType == null) {
                        throw Util.unexpectedNull("serviceType", "Dienst", reader)
                    }
                }
                2 -> claimNumber = nullableIntAdapter.fromJson(reader)
                3 -> runningOrderNumber = nullableIntAdapter.fromJson(reader)
                4 -> {
                    intermediateClaimId = stringAdapter.fromJson(reader)
                    if (intermediateClaimId == null) {
                        throw Util.unexpectedNull("intermediateClaimId", "IntermediateClaimId", reader)
                    }
                }
                5 -> channelId = nullableStringAdapter.fromJson(reader)
                6 -> phoneNumber = nullableStringAdapter.fromJson(reader)
                7 -> locale = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These checks run only after the whole object is consumed. A missing CorrelationId,
        // Dienst or IntermediateClaimId fails here, while absent optional keys simply stay null.
        correlationId = correlationId ?: throw Util.missingProperty("correlationId", "CorrelationId", reader)
        serviceType = serviceType ?: throw Util.missingProperty("serviceType", "Dienst", reader)
        intermediateClaimId = intermediateClaimId ?: throw Util.missingProperty("intermediateClaimId", "IntermediateClaimId", reader)

        return CancelRequest(
            correlationId,
            serviceType,
            claimNumber,
            runningOrderNumber,
            intermediateClaimId,
            channelId,
            phoneNumber,
            locale
        )
    }

    override fun toJson(writer: JsonWriter, value: CancelRequest?) {
        // A null request cannot be written; callers that need null output must wrap the adapter
        // with nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("CorrelationId")
        stringAdapter.toJson(writer, value.correlationId)
        writer.name("Dienst")
        intAdapter.toJson(writer, value.serviceType)
        writer.name("ClaimNumber")
        // Null optional values are written as JSON null by the nullable adapters, so whether such
        // keys appear in the output depends on the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value.claimNumber)
        writer.name("RunningOrderNumber")
        nullableIntAdapter.toJson(writer, value.runningOrderNumber)
        writer.name("IntermediateClaimId")
        stringAdapter.toJson(writer, value.intermediateClaimId)
        writer.name("ChannelId")
        nullableStringAdapter.toJson(writer, value.channelId)
        writer.name("MobiltelefonNummber")
        nullableStringAdapter.toJson(writer, value.phoneNumber)
        writer.name("Sprache")
        nullableIntAdapter.toJson(writer, value.locale)
        writer.endObject()
    }
}
