/*
 * Sends a service request to the server and, once the reply carries a channel id, stores the
 * request with its response in the repository. The service is created from the factory on first
 * send. Reads go through the repository's cached list, and channel lookups match on the response's
 * channel id. The outgoing copy has its license plate normalised and, with a TET key present,
 * three vehicle fields blanked. The stored record keeps the request exactly as the caller passed
 * it.
 */
package app.service.request

import app.apim.ServiceFactory
import de.renmeno.mobile.galmenia.apil.service.RequestExtraInfo
import de.renmeno.mobile.galmenia.apil.service.ServiceRequest
import de.renmeno.mobile.galmenia.apil.service.ServiceRequestService
import de.renmeno.mobile.galmenia.apil.service.domain.GalmeniaResponse
import de.renmeno.mobile.galmenia.apil.service.domain.ServiceRequestRequest
import io.reactivex.Single

class ServiceRequestManager constructor(
    private val retrofitBuilder: ServiceFactory,
    private val repo: ServiceRequestRepository
) {

    private val serviceRequestService: ServiceRequestService by lazy { retrofitBuilder.createService(ServiceRequestService::class.java) }

    fun getServiceRequests(): List<ServiceRequest> {
        return repo.loadAll()
    }

    fun findByChannelId(channelId: String): ServiceRequest? {
        return getServiceRequests().firstOrNull { it.response.channelId == channelId }
    }

    fun sendServiceRequest(
        serviceRequest: ServiceRequestRequest,
        chatbotKey: String?,
        addressElements: List<String>,
        shareImages: Boolean,
        shareLocation: Boolean,
        shareData: Boolean
    ): Single<Boolean> {
        var clearedLicensePlate =
            serviceRequest.vehicle?.licensePlate?.replace(" ", "")?.replace("\u00a3", " ")
        val request = if (!serviceRequest.vehicle?.tetKey.isNullOrEmpty()) {
            // With a TET key the first three vehicle fields are sent empty
            serviceRequest.copy(vehicle = serviceRequest.vehicle?.copy(null, null, null, licensePlate = clearedLicensePlate))
        } else if (serviceRequest.vehicle != null) {
            serviceRequest.copy(vehicle = serviceRequest.vehicle?.copy(licensePlate = clearedLicensePlate))
        } else {
            serviceRequest
        }
        return serviceRequestService.sendServiceRequest(request)
            .map { it.data }
            .map {
                // A null channel id throws here, turning the Single into an error so nothing is
                // saved and no true is emitted.
                validateResponse(it)
                ServiceRequest(
                    request = serviceRequest,
                    response = it,
                    additionalData = RequestExtraInfo(
                        addressElements = addressElements
                    )
                )
            }.flatMap { serviceRequest ->
                repo.save(serviceRequest)
                Single.just(true)
            }
    }


    @Throws(IllegalArgumentException::class)
    fun validateResponse(response: GalmeniaResponse) {
        if (response.channelId == null) {
            throw IllegalArgumentException("Response from server contains null channel id")
        }
    }
}
