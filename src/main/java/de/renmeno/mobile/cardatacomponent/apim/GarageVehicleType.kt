/*
 * Maps integer vehicle-kind codes to constants; fromValue gives null for a null or unknown code,
 * so fromValue(3) is Trailer and fromValue(4) is null.
 */
package de.renmeno.mobile.cardatacomponent.apim

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = false)
enum class GarageVehicleType(val value: Int) {
    Other(0),
    Car(1),
    Motorbike(2),
    Trailer(3);

    companion object {
        fun fromValue(value: Int?) = value?.let { v ->
            values().firstOrNull { it.value == v }
        }
    }
}
