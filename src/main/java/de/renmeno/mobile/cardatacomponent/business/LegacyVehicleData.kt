/*
 * Holds one legacy vehicle record that can be parceled on Android and converted with Moshi. Only
 * id, rev and vehicle have explicit JSON names, and the other properties use their Kotlin names.
 */
package de.renmeno.mobile.cardatacomponent.business

import android.os.Parcelable
import androidx.annotation.Keep
import de.renmeno.mobile.cardatacomponent.domain.LegacyVehicle
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * vehicle and usedApiData have no defaults, so both must be supplied.
 */
@JsonClass(generateAdapter = true)
@Keep
@Parcelize
data class LegacyVehicleData(
        @Json(name = "id") val docId: String? = null,
        @Json(name = "rev") val revision: String? = null,
        val vehicleId: String? = null,
        @Json(name = "vehicle") val vehicle: LegacyVehicle,
        val usedApiData: Boolean,
        val type: String = "vehicles_data",
        val isPrimary: Boolean = false,
        val emissionStandard: String? = null,
        val fuelType: String? = null,
        val consumption: Double? = null): Parcelable
