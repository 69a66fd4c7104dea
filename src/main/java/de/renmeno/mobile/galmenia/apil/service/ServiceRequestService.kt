/*
 * Declares Retrofit POST calls to three endpoints under apil/api/galmenia. Each call sends its
 * argument as the request body and returns an RxJava Single that emits the decoded body wrapped in
 * ApimResponse. Every call carries the same AUTH_TYPE and ADDITIONAL_AUTH_TYPE headers.
 */
package de.renmeno.mobile.galmenia.apil.service

import de.renmeno.mobile.core.apim.ApimResponse
import de.renmeno.mobile.galmenia.apil.service.domain.CancelRequest
import de.renmeno.mobile.galmenia.apil.service.domain.DriverLocationRequest
import de.renmeno.mobile.galmenia.apil.service.domain.LocationResponse
import de.renmeno.mobile.galmenia.apil.service.domain.GalmeniaResponse
import de.renmeno.mobile.galmenia.apil.service.domain.ServiceRequestRequest
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ServiceRequestService {

    @POST("apil/api/galmenia/meldung")
    @Headers(
        "AUTH_TYPE:TECHNICAL_USER",
        "ADDITIONAL_AUTH_TYPE:APIM_USER")
    fun sendServiceRequest(@Body meldungRequest: ServiceRequestRequest): Single<ApimResponse<GalmeniaResponse>>

    @POST("apil/api/galmenia/storno")
    @Headers(
        "AUTH_TYPE:TECHNICAL_USER",
        "ADDITIONAL_AUTH_TYPE:APIM_USER")
    fun cancelServiceRequest(@Body request: CancelRequest): Single<ApimResponse<GalmeniaResponse>>

    /**
     * Only this call also sets Accept and Content-Type to application/json, and only this one
     * yields a LocationResponse instead of a GalmeniaResponse.
     */
    @POST("apil/api/galmenia/gelberengelgeo")
    @Headers(
        "AUTH_TYPE:TECHNICAL_USER",
        "ADDITIONAL_AUTH_TYPE:APIM_USER",
        "Accept: application/json",
        "Content-Type: application/json")
    fun requestAdacDriverLocation(@Body request: DriverLocationRequest): Single<ApimResponse<LocationResponse>>
}
