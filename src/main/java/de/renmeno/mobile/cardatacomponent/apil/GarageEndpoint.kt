package de.renmeno.mobile.cardatacomponent.apil

import de.renmeno.mobile.core.apil.ApilResponse
import de.renmeno.mobile.core.apil.ApilResponseNoData
import k.a.u
import r.s.m_2
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

/**
 * Describes the user garage endpoint.
 */
public interface GarageEndpoint {

    /**
     * Fetches all the vehicles in the garage.
     */
    @GET("api/garage")
    @Headers(value = ["AUTH_TYPE:OAUTH"])
    public fun getUserVehicles(): u<ApilResponse<List<ApilGarageVehicle>>>

    /**
     * Fetches a specific vehicle from the garage.
     */
    @GET("api/garage/{id}")
    @Headers(value = ["AUTH_TYPE:OAUTH"])
    public fun getUserVehicle(
        @Path("id") id: String
    ): u<ApilResponse<List<ApilGarageVehicle>>>

    /**
     * Saves a vehicle.
     */
    @m_2("api/garage")
    @Headers(value = ["AUTH_TYPE:OAUTH"])
    public fun saveUserVehicle(
        @Body vehicle: ApilGarageVehicle
    ): u<ApilResponseNoData>

    /**
     * Deletes a specific vehicle.
     */
    @DELETE("api/garage/{id}")
    @Headers(value = ["AUTH_TYPE:OAUTH"])
    public fun deleteUserVehicle(
        @Path("id") id: String
    ): u<ApilResponseNoData>
}
