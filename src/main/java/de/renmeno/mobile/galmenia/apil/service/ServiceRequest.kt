/*
 * Wraps a stored service request, its response and the extra metadata. Derived accessors give
 * display address lines, a non-null channel id, the send instant and whether the request is
 * domestic.
 */
package de.renmeno.mobile.galmenia.apil.service

import androidx.annotation.Keep
import app.breakdown2.BreakdownLocation2
import app.breakdown2.GeocodingStatus
import app.di.factories.parseIsoOrNull
import com.squareup.moshi.JsonClass
import de.renmeno.mobile.galmenia.apil.service.domain.GalmeniaResponse
import de.renmeno.mobile.galmenia.apil.service.domain.ServiceRequestRequest
import org.threeten.bp.Instant

@JsonClass(generateAdapter = true)
@Keep
data class ServiceRequest(
    val request: ServiceRequestRequest,
    val response: GalmeniaResponse,
    val additionalData: RequestExtraInfo
) {

    /**
     * Geocoded requests return the stored address lines. Otherwise two lines are built from the
     * location, "street houseNumber" and "zipCode city", leaving out null parts. A null location
     * or null stored lines give an empty list.
     */
    fun addressElements(): List<String> {
        return if (request.location?.geocodingStatus == GeocodingStatus.GeoCoded.value) {
            additionalData.addressElements
        } else {
            request.location?.let {
                listOf(
                    listOfNotNull(it.street, it.houseNumber).joinToString(separator = " "),
                    listOfNotNull(it.zipCode, it.city).joinToString(separator = " ")
                )
            }
        }
            ?: emptyList()
    }

    /**
     * A null channel id becomes an empty string.
     */
    val channelId: String
        get() = response.channelId ?: ""

    /**
     * If sendTime does not parse, the current instant is used, so repeated reads can differ.
     */
    val sentTime: Instant
        get() = additionalData.sendTime.parseIsoOrNull() ?: Instant.now()

    internal fun isRequestForGermany() =
        request.serviceType == BreakdownLocation2.PanneInland.value
}
