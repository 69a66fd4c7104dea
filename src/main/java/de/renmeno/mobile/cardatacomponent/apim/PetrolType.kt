/*
 * Maps integer fuel codes to constants; fromValue gives null for a null or unknown code, so
 * fromValue(6) is Other while fromValue(7) is null.
 */
package de.renmeno.mobile.cardatacomponent.apim

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = false)
enum class PetrolType(val value: Int) {
    None(0),
    Super(1),
    E10(2),
    Diesel(3),
    LPG(4),
    CNG(5),
    Other(6);

    companion object {
        fun fromValue(value: Int?) = value?.let { v ->
            values().firstOrNull { it.value == v }
        }
    }
}
