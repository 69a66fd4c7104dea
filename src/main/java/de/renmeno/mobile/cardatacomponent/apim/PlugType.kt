/*
 * Maps integer plug codes to constants; fromValue gives null for a null or unknown code, so
 * fromValue(2) is Pol_7.
 */
package de.renmeno.mobile.cardatacomponent.apim

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = false)
enum class PlugType(val value: Int) {
    None(0),
    Pol_13(1),
    Pol_7(2);

    companion object {
        fun fromValue(value: Int?) = value?.let { v ->
            values().firstOrNull { it.value == v }
        }
    }
}
