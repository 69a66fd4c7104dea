package de.renmeno.mobile.cardatacomponent.apil

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * The garage vehicle types including Other, Car, Motorbike and Trailer.
 */
@JsonClass(generateAdapter = false)
@Keep
public enum class GarageVehicleType(public val value: Int) {
    Other(0),
    Car(1),
    Motorbike(2),
    Trailer(3);

    public companion object {
        /**
         * Returns null for null or an unknown code, for example 4; the numbers are the stored wire
         * values.
         */
        public fun fromValue(integer: Int?): GarageVehicleType? = integer?.let { values().firstOrNull { it.value == integer } }
    }
}
