/*
 * Declares three Retrofit GET endpoints, each sending the header AUTH_TYPE:NONE and returning a
 * Single of PoiResponse. Details are looked up by an id string, or points are listed inside a
 * bounding box sized to the map, or around a center point.
 */
package de.renmeno.mobile.core.apil.poi

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface PoiService {

    @GET("api/Poi/mspoidetails")
    @Headers("AUTH_TYPE:NONE")
    fun fetchPoiDetails(@Query("POI") ids: String): Single<PoiResponse>

    /**
     * Each box corner goes out as separate Y and X query parameters, together with the map width
     * and height and a category.
     */
    @GET("api/Poi/mspois")
    @Headers("AUTH_TYPE:NONE")
    fun fetchPoisInBbox(
            @Query("BBox.Start.Y") startY: Double,
            @Query("BBox.Start.X") startX: Double,
            @Query("BBox.End.Y") endY: Double,
            @Query("BBox.End.X") endX: Double,
            @Query("MapSize.Width") width: Int,
            @Query("MapSize.Height") height: Int,
            @Query("Category") category: String
    ): Single<PoiResponse>

    /**
     * Position.Y receives the latitude and Position.X the longitude; StartIndex and Count select a
     * page of results.
     */
    @GET("api/Poi/msumkreis")
    @Headers("AUTH_TYPE:NONE")
    fun fetchPoisInPerimeter(
            @Query("Position.Y") centerLat: Double,
            @Query("Position.X") centerLon: Double,
            @Query("StartIndex") startIndex: Int,
            @Query("Count") count: Int,
            @Query("Category") category: String
    ): Single<PoiResponse>

}
