/*
 * Declares the Retrofit calls on a user's vehicle garage as RxJava Singles: list all vehicles,
 * fetch by id, save by POSTing an ApimGarageVehicle body, and delete by id. Fetching by id still
 * yields a list inside ApimResponse. Each call carries the same AUTH_TYPE and ADDITIONAL_AUTH_TYPE
 * headers.
 */
package de.renmeno.mobile.cardatacomponent.apim

import de.renmeno.mobile.core.apim.ApimResponse
import de.renmeno.mobile.core.apim.ApimResponseNoData
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface GarageEndpoint {
    @DELETE("apil/api/garage/{id}")
    @Headers("AUTH_TYPE:OAUTH", "ADDITIONAL_AUTH_TYPE:APIM_USER")
    fun deleteUserVehicle(@Path("id") id: String): Single<ApimResponseNoData>

    @GET("apil/api/garage/{id}")
    @Headers("AUTH_TYPE:OAUTH", "ADDITIONAL_AUTH_TYPE:APIM_USER")
    fun getUserVehicle(@Path("id") id: String): Single<ApimResponse<List<ApimGarageVehicle>>>

    @GET("apil/api/garage")
    @Headers("AUTH_TYPE:OAUTH", "ADDITIONAL_AUTH_TYPE:APIM_USER")
    fun getUserVehicles(): Single<ApimResponse<List<ApimGarageVehicle>>>

    @Headers("AUTH_TYPE:OAUTH", "ADDITIONAL_AUTH_TYPE:APIM_USER")
    @POST("apil/api/garage")
    fun saveUserVehicle(@Body vehicle: ApimGarageVehicle): Single<ApimResponseNoData>
}
