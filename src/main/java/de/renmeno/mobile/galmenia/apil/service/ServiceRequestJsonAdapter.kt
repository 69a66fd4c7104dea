/*
 * Converts a ServiceRequest to and from a JSON object with the keys "request", "response" and
 * "additionalData", handing each value to a Moshi adapter fetched once in the constructor. Reading
 * accepts the keys in any order and skips unknown ones. It returns an object only when all three
 * keys appeared with non-null values. Writing emits the three keys in a fixed order.
 */
package de.renmeno.mobile.galmenia.apil.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import de.renmeno.mobile.galmenia.apil.service.domain.GalmeniaResponse
import de.renmeno.mobile.galmenia.apil.service.domain.ServiceRequestRequest

class ServiceRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceRequest>() {

    /**
     * The position in this list is the number selectName returns, so cases 0, 1 and 2 below must
     * keep this order of names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("request", "response", "additionalData")

    private val requestAdapter: JsonAdapter<ServiceRequestRequest> = moshi.adapter<ServiceRequestRequest>(ServiceRequestRequest::class.java,
            emptySet(), "request")

    private val responseAdapter: JsonAdapter<GalmeniaResponse> = moshi.adapter<GalmeniaResponse>(GalmeniaResponse::class.java,
            emptySet(), "response")

    private val additionalDataAdapter: JsonAdapter<RequestExtraInfo> = moshi.adapter<RequestExtraInfo>(RequestExtraInfo::class.java,
            emptySet(), "additionalData")

    override fun fromJson(reader: JsonReader): ServiceRequest {
        var request: ServiceRequestRequest? = null
        var response: GalmeniaResponse? = null
        var additionalData: RequestExtraInfo? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a required key fails at once, naming the key. If a key
                    // repeats, the later value overwrites the earlier one.
                    request = requestAdapter.fromJson(reader) ?: throw Util.unexpectedNull("request", "request", reader)
                }
                1 -> {
                    response = responseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("response", "response", reader)
                }
                2 -> {
                    additionalData = additionalDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("additionalData", "additionalData", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These checks run only after endObject, so a key that never appeared is reported as
        // missing rather than as null. The first absent key, in request, response, additionalData
        // order, is the one reported.
        if (request == null)
            throw Util.missingProperty("request", "request", reader)
        if (response == null)
            throw Util.missingProperty("response", "response", reader)
        if (additionalData == null)
            throw Util.missingProperty("additionalData", "additionalData", reader)

        return ServiceRequest(
            request = request,
            response = response,
            additionalData = additionalData
        )
    }

    override fun toJson(writer: JsonWriter, value: ServiceRequest?) {
        if (value == null) {
            // A null ServiceRequest is rejected here instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("request")
        requestAdapter.toJson(writer, value.request)
        writer.name("response")
        responseAdapter.toJson(writer, value.response)
        writer.name("additionalData")
        additionalDataAdapter.toJson(writer, value.additionalData)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 36 equals the result length: 21 characters of prefix, 14 for the type name
        // and one for the parenthesis.
        return StringBuilder(36).append("GeneratedJsonAdapter(").append("ServiceRequest").append(')').toString()
    }
}
