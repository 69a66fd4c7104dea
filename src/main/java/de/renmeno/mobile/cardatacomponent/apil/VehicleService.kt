/*
 * Declares three lookups of vehicle reference data (manufacturers, series of a manufacturer,
 * models of a series), each taking String arguments and returning a u around an ApilResponse of
 * one nested data class. Moshi-generated adapters map each @Json key onto its Kotlin property.
 * Manufacturer and Serie each carry a Name and Id pair, matching the id-and-name arguments of the
 * later lookups. The two enums hold text labels that differ from their constant names.
 */
package de.renmeno.mobile.cardatacomponent.apil

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.renmeno.mobile.core.apil.ApilResponse
import k.a.u
import r.s.f_2
import r.s.j_2
import r.s.r_2

interface VehicleService {

    @f_2("api/fahrzeugdaten/marken")
    @j_2("AUTH_TYPE:TECHNICAL_USER")
    fun getVehicleManufacturers(
        @r_2("Repository") repository: String,
        @r_2("Suchname") searchName: String,
        @r_2("Status") status: String
    ): u<ApilResponse<VehicleManufacturerData>>

    /**
     * Takes the manufacturer both as IdMarke and as Marke, lining up with the Id and Name of a
     * Manufacturer.
     */
    @f_2("api/fahrzeugdaten/baureihen")
    @j_2("AUTH_TYPE:TECHNICAL_USER")
    fun getVehicleSeries(
        @r_2("Repository") repository: String,
        @r_2("IdMarke") manufacturerId: String,
        @r_2("Marke") manufacturer: String,
        @r_2("Status") status: String
    ): u<ApilResponse<VehicleSeriesData>>

    @f_2("api/fahrzeugdaten/modelle")
    @j_2("AUTH_TYPE:TECHNICAL_USER")
    fun getVehicleModels(
        @r_2("Repository") repository: String,
        @r_2("Baureihe") series: String,
        @r_2("IdBaureihe") seriesId: String,
        @r_2("Marke") manufacturer: String,
        @r_2("IdMarke") manufacturerId: String,
        @r_2("Status") status: String
    ): u<ApilResponse<VehicleModelsData>>

    /**
     * Anzahl is read into count as a separate field and is never checked against the list size.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class VehicleManufacturerData(
        @Json(name = "Marken") val manufacturers: List<Manufacturer>,
        @Json(name = "Anzahl") val count: Int
    )

    @JsonClass(generateAdapter = true)
    @Keep
    data class VehicleSeriesData(
        @Json(name = "Baureihen") val series: List<Serie>,
        @Json(name = "Marke") val manufacturer: String,
        @Json(name = "Anzahl") val count: Int
    )

    @JsonClass(generateAdapter = true)
    @Keep
    data class VehicleModelsData(
        @Json(name = "Modelle") val models: List<Model>,
        @Json(name = "Anzahl") val count: Int
    )

    /**
     * Name and Id are non-null, so the generated adapter fails the whole parse if either key is
     * missing or null.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class Manufacturer(
        @Json(name = "Name") val name: String,
        @Json(name = "Id") val id: String
    )

    @JsonClass(generateAdapter = true)
    @Keep
    data class Serie(
        @Json(name = "Name") val name: String,
        @Json(name = "Id") val id: String
    )

    /**
     * Every property is nullable, so absent or null keys become null instead of failing the parse,
     * and callers must handle null for each field.
     */
    @JsonClass(generateAdapter = true)
    @Keep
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

    /**
     * The wire text sits in label, not in name, so code needing that text must read label.
     */
    enum class VehicleScope(val label: String) {
        NEW_CARS("NeueFahrzeuge"),
        ALL_CARS("AlleFahrzeuge")
    }

    /**
     * Car and motorcycle data sets each appear in a plain and a prefixed form, plus NONE labelled
     * None.
     */
    enum class DataSetType(val label: String) {
        NONE("None"),
        CARS("Autodaten"),
        MOTORCYCLE("Motorraddaten"),
        CARS_HERMES("HermesAutodaten"),
        MOTORCYCLE_HERMES("HermesMotorraddaten")
    }
}
