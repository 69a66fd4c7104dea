package de.renmeno.mobile.logincomponent.business.auth

import de.renmeno.mobile.core.apim.ApimResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * Every endpoint here sends the AUTH_TYPE and ADDITIONAL_AUTH_TYPE headers. The image endpoints
 * always send width and transparent, defaulting to 1024 and true when a Kotlin caller omits them.
 */
interface AuthService {
    @Headers(
        "Content-Type: application/json; charset=utf-8",
        "Accept: application/json",
        "AUTH_TYPE:OAUTH",
        "ADDITIONAL_AUTH_TYPE:APIM_USER",
    )
    /**
     * The relative path resolves against the Retrofit base URL.
     */
    @GET("identity")
    fun getUser(): Single<IdentityModelResponse>

    /**
     * Liefert Mitglieder im Familienverbund.
     */
    @Headers(
        "Content-Type: application/json; charset=utf-8",
        "Accept: application/json",
        "AUTH_TYPE:OAUTH",
        "ADDITIONAL_AUTH_TYPE:APIM_USER",
    )
    @GET("apil/api/meinedaten/familienverbund")
    fun getFamilyMembers(): Single<ApimResponse<FamilyData>>

    /**
     * Liefert ein Bild als Datamatrix.
     *
     * @param width Die Breite des Bildes.
     * @param transparent `true` wenn der Hintergrund transparent sein soll, sonst `false`
     */
    @GET("apil/api/image/datamatrix")
    @Headers("AUTH_TYPE:OAUTH", "ADDITIONAL_AUTH_TYPE:APIM_USER")
    fun getDataMatrix(
        @Query("width") width: Int = 1024,
        @Query("transparent") transparent: Boolean = true,
    ): Single<ApimResponse<ImageApiData>>

    /**
     * Liefert ein Bild als Barcode.
     *
     * @param width Die Breite des Bildes.
     * @param transparent `true` wenn der Hintergrund transparent sein soll, sonst `false`
     */
    @GET("apil/api/image/databar")
    @Headers("AUTH_TYPE:OAUTH", "ADDITIONAL_AUTH_TYPE:APIM_USER")
    fun getDataBar(
        @Query("width") width: Int = 1024,
        @Query("transparent") transparent: Boolean = true,
    ): Single<ApimResponse<ImageApiData>>

    /**
     * callSource is fixed in the path, not passed by callers, and the request carries no body.
     */
    @DELETE("identity?callSource=5")
    @Headers("AUTH_TYPE:OAUTH", "ADDITIONAL_AUTH_TYPE:APIM_USER")
    fun deleteAccount(): Completable
}
