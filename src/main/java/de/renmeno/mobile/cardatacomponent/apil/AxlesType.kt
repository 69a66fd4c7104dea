/*
 * Maps the integer axle codes 0, 1 and 2 to enum entries, and fromValue does the reverse lookup.
 */
package de.renmeno.mobile.cardatacomponent.apil

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * The car trailer axles type
 */
@JsonClass(generateAdapter = false)
@Keep
public enum class AxlesType(public val value: Int) {
    Other(0),
    Single(1),
    Double(2);

    public companion object {
        /**
         * fromValue(2) gives Double, while fromValue(3) or null gives null. Each call scans a
         * fresh copy of values().
         */
        public fun fromValue(integer: Int?): AxlesType? = integer?.let { values().firstOrNull { it.value == integer } }
    }
}
