/*
 * Retrofit interface for the system-status request, sending technical-user and APIM-user auth-type
 * headers and emitting one ApimResponse-wrapped StatusData.
 */
package de.renmeno.mobile.galmenia.apil

import de.renmeno.mobile.core.apim.ApimResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers

interface GalmeniaService {
    @Headers(
        "AUTH_TYPE:TECHNICAL_USER",
        "ADDITIONAL_AUTH_TYPE:APIM_USER"
    )
    @GET("apil/api/galmenia/systemstatus")
    fun hermesStatus(
    ): Single<ApimResponse<StatusData>>
}
