/*
 * Maps the trailer plug codes 0 to 2 to enum entries, and fromValue reverses the mapping.
 */
package de.renmeno.mobile.cardatacomponent.apil

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * The car trailer plug type
 */
@JsonClass(generateAdapter = false)
@Keep
public enum class PlugType(public val value: Int) {
    None(0),
    Pol_13(1),
    Pol_7(2);

    public companion object {
        /**
         * fromValue(1) gives Pol_13, while null or any other code outside 0 to 2 gives null.
         */
        public fun fromValue(integer: Int?): PlugType? = integer?.let { values().firstOrNull { it.value == integer } }
    }
}
