/*
 * Parcelable plate value with a nullable district and number, serialized by Moshi under the same
 * key names.
 */
package de.renmeno.mobile.cardatacomponent.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class LicensePlate(
    @Json(name = "district")
    val district: String? = null,
    @Json(name = "number")
    val number: String? = null,
) : Parcelable {
    /**
     * A FreeEntry has no district, so it gets "" rather than null: FreeEntry("AB12") becomes
     * LicensePlate("", "AB12").
     */
    constructor(vehicleLicensePlate: VehicleLicensePlate) : this(
        district = (vehicleLicensePlate as? VehicleLicensePlate.GermanPlate)?.district.orEmpty(),
        number =
        when (vehicleLicensePlate) {
            is VehicleLicensePlate.GermanPlate -> vehicleLicensePlate.number
            is VehicleLicensePlate.FreeEntry -> vehicleLicensePlate.number
        }
    )
}
