/*
 * Defines a Retrofit API for a three-step vehicle lookup: manufacturers, then the series of one
 * manufacturer, then the models of one series. Each call returns an RxJava Single wrapping
 * ApimResponse around a Moshi-parsed payload. Ids and names from one step's result feed the next
 * call's query parameters. The enums supply the integer codes sent as Repository and Status. All
 * three calls send the same two headers.
 */
package de.renmeno.mobile.cardatacomponent.apim

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import de.renmeno.mobile.core.apim.ApimResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface VehicleService {

    @Headers("AUTH_TYPE:TECHNICAL_USER", "ADDITIONAL_AUTH_TYPE:APIM_USER")
    @GET("apil/api/fahrzeugkey/marken")
    fun getVehicleManufacturers(
        @Query("Repository") repository: Int,
        @Query("Suchname") namePattern: String,
        @Query("Status") carFilter: Int
    ): Single<ApimResponse<VehicleManufacturerData>>

    @Headers("AUTH_TYPE:TECHNICAL_USER", "ADDITIONAL_AUTH_TYPE:APIM_USER")
    @GET("apil/api/fahrzeugkey/baureihen")
    fun getVehicleSeries(
        @Query("Repository") repository: Int,
        @Query("IdMarke") manufacturerId: String,
        @Query("Marke") manufacturer: String,
        @Query("Status") carFilter: Int
    ): Single<ApimResponse<VehicleSeriesData>>

    @Headers("AUTH_TYPE:TECHNICAL_USER", "ADDITIONAL_AUTH_TYPE:APIM_USER")
    @GET("apil/api/fahrzeugkey/modelle")
    fun getVehicleModels(
        @Query("Repository") repository: Int,
        @Query("Baureihe") series: String,
        @Query("IdBaureihe") seriesId: String,
        @Query("Marke") manufacturer: String,
        @Query("IdMarke") manufacturerId: String,
        @Query("Status") carFilter: Int
    ): Single<ApimResponse<VehicleModelsData>>

    @Keep
    @JsonClass(generateAdapter = true)
    data class VehicleModelsData(
        @Json(name = "Modelle") val models: List<Model>,
        @Json(name = "Anzahl") val count: Int
    )

    /**
     * getId yields the integer sent as the Repository query parameter, whichever enum supplies it.
     */
    interface RepositoryType {
        fun getId(): Int

        // NONE maps to 0 in both enums, so a received id of 0 cannot tell which enum it came from.
        enum class PlainRepository(
            private val repoName: String,
            private val repoId: Int
        ) : RepositoryType {
            NONE("None", 0),
            CARS("Autodaten", 1),
            MOTORCYCLES("Motorraddaten", 2),
            MOTORCYCLES_AND_CARS("HermesMotorraddaten", 5);

            override fun getId(): Int {
                return repoId
            }
        }

        enum class HermesRepository(
            private val repoName: String,
            private val repoId: Int
        ) : RepositoryType {
            NONE("None", 0),
            CARS("HermesAutodaten", 3),
            MOTORCYCLES("HermesMotorraddaten", 4),
            MOTORCYCLES_AND_CARS("HermesAutoUndMotorraddaten", 6);

            override fun getId(): Int {
                return repoId
            }
        }
    }

    /**
     * Filter for new or all cars.
     */
    enum class CarFilter(private val filterName: String, private val filterId: Int) {
        NEW_CARS("NueNeueFahrzeuge", 0),
        ALL_CARS("AlleFahrzeuge", 1);

        /**
         * This value is sent as Status: NEW_CARS sends 0 and ALL_CARS sends 1.
         */
        fun getCode(): Int {
            return filterId
        }
    }

    /**
     * Data of model.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class Model(
        @Json(name = "Id") val id: String?,
        @Json(name = "Baureihe") val series: String?,
        @Json(name = "Bauweise") val construction: String?,
        @Json(name = "Name") val name: String?,
        @Json(name = "ModellLabel") val modelLabel: String?,
        @Json(name = "Zusatzinfo") val additionalInfo: String?,
        @Json(name = "Marke") val manufacturer: String?,
        @Json(name = "Typ") val type: String?,
        @Json(name = "VerfuegbarAb") val availableFrom: String?,
        @Json(name = "VerfuegbarBis") val availableUntil: String?,
        @Json(name = "Laenge") val length: Int?,
        @Json(name = "Breite") val width: Int?,
        @Json(name = "Hoehe") val height: Int?,
        @Json(name = "Gesamtgewicht") val totalWeight: Int?,
        @Json(name = "Garantie") val warranty: String?,
        @Json(name = "GarantieAnmerkung") val warrantyNote: String?,
        @Json(name = "GarantieInformation") val warrantyInfo: String?,
        @Json(name = "Getriebe") val transmission: String?,
        @Json(name = "Kraftstoff") val fuel: String?,
        @Json(name = "Bildname") val img: String?,
        @Json(name = "Info") val info: String?
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class VehicleSeriesData(
        @Json(name = "Baureihen") val series: List<Serie>,
        @Json(name = "Marke") val manufacturer: String,
        @Json(name = "Anzahl") val count: Int
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class VehicleManufacturerData(
        @Json(name = "Marken") val manufacturers: List<Manufacturer>,
        @Json(name = "Anzahl") val count: Int
    )

    /**
     * Data of manufacturer.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class Manufacturer(
        @Json(name = "Name") val name: String,
        @Json(name = "Id") val id: String,
        @Json(name = "Key") val tetKey: String
    )

    /**
     * Data of series.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class Serie(
        @Json(name = "Name") val name: String,
        @Json(name = "Id") val id: String,
        @Json(name = "Key") val tetKey: String
    )
}
