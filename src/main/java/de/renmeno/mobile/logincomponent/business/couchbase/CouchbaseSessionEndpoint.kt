/*
 * Declares the Retrofit GET call that fetches a user's session record and the Moshi-mapped
 * SessionId it returns. The call passes the user id as a header and yields one ApimResponse. The
 * JSON keys Id, Cookie, Expiration and OwnerId fill the four fields.
 */
package de.renmeno.mobile.logincomponent.business.couchbase

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import de.renmeno.mobile.core.apim.ApimResponse

import org.threeten.bp.ZonedDateTime

import io.reactivex.Single

import retrofit2.http.Headers

import retrofit2.http.GET
import retrofit2.http.Header

interface CouchbaseSessionEndpoint {
    @GET("cdbsession/userdata")
    @Headers("AUTH_TYPE:OAUTH", "ADDITIONAL_AUTH_TYPE:APIM_USER")
    fun getSessionId(@Header("UserId") userId: String?): Single<ApimResponse<SessionId>>

    /**
     * Moshi builds a dedicated adapter for this class. Every field defaults to null, so a key
     * missing from the JSON leaves it null. isValid returns false when expires is null.
     */
    @JsonClass(generateAdapter = true)
    data class SessionId(
        @Json(name = "Id")
        val sessionId: String? = null,
        @Json(name = "Cookie")
        val cookieName: String? = null,
        @Json(name = "Expiration")
        val expires: ZonedDateTime? = null,
        @Json(name = "OwnerId")
        val ownerId: String? = null
    ) {
        // True while the expiration lies in the future.
        fun isValid(): Boolean = expires?.isAfter(ZonedDateTime.now()) ?: false
    }

}
