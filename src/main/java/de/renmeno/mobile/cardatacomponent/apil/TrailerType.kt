package de.renmeno.mobile.cardatacomponent.apil

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * The trailer types including None, Car, Boat, Animal, Motorbike, Sales, Caravan and Other.
 */
@JsonClass(generateAdapter = false)
@Keep
public enum class TrailerType(public val value: Int) {
    None(0),
    Car(1),
    Boat(2),
    Animal(3),
    Motorbike(4),
    Sales(5),
    Caravan(6),
    Other(7);

    public companion object {
        /**
         * A null input or a code outside 0 to 7 returns null; each value is the integer sent and
         * received, so existing numbers must not change.
         */
        public fun fromValue(integer: Int?): TrailerType? = integer?.let { values().firstOrNull { it.value == integer } }
    }
}
