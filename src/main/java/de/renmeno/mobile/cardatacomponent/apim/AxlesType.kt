/*
 * Maps integer axle codes to constants; fromValue returns null for a null or unmatched code, so
 * fromValue(3) is null.
 */
package de.renmeno.mobile.cardatacomponent.apim

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = false)
enum class AxlesType(val value: Int) {
    Other(0),
    Single(1),
    Double(2);

    companion object {
        fun fromValue(value: Int?) = value?.let { v ->
            values().firstOrNull { it.value == v }
        }
    }
}
