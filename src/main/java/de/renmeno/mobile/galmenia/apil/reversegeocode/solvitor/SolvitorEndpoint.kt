/*
 * Declares a Retrofit POST call that sends a ReverseGeocodeRequest as the body and emits one
 * ReverseGeocodeResponse through an RxJava Single.
 */
package de.renmeno.mobile.galmenia.apil.reversegeocode.solvitor

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface SolvitorEndpoint {

    @Headers(
        "ADDITIONAL_AUTH_TYPE:APIM_USER"
    )
    @POST("solvitor/ReverseGeocheck_EXT")
    fun reverseGeocode(@Body reverseGeocodeRequest : ReverseGeocodeRequest) : Single<ReverseGeocodeResponse>
}
