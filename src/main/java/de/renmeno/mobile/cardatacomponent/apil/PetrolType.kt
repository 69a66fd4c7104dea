/*
 * Maps the integer petrol codes 0 to 6 to enum entries, and fromValue turns a code back into its
 * entry.
 */
package de.renmeno.mobile.cardatacomponent.apil

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * The car petrol type
 */
@JsonClass(generateAdapter = false)
@Keep
public enum class PetrolType(public val value: Int) {
    None(0),
    Super(1),
    E10(2),
    Diesel(3),
    LPG(4),
    CNG(5),
    Other(6);

    public companion object {
        /**
         * fromValue(3) gives Diesel, while null or an unknown code such as 7 gives null.
         */
        public fun fromValue(integer: Int?): PetrolType? = integer?.let { values().firstOrNull { it.value == integer } }
    }
}
