/*
 * Lists damage categories, each carrying a string code that is also its JSON name, so the same
 * value is used on the wire and by the lookup helpers.
 */
package de.renmeno.mobile.galmenia.apil.service.domain

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
enum class DamageDescType(
    val code: String
) {

    @Json(name = "KEY2KFZA")
    KEY_IN_VEHICLE("KEY2KFZA"),

    @Json(name = "KEY1KFZA")
    KEY_LOST_OR_DEFECTIVE("KEY1KFZA"),

    @Json(name = "KEY3KFZA")
    KEY_OTHER("KEY3KFZA"),

    @Json(name = "TIRE2KFZA")
    TIRE_SPARE_AVAIL_DEFECTS("TIRE2KFZA"),

    @Json(name = "TIRE1KFZA")
    TIRE_NO_SPARE("TIRE1KFZA"),

    @Json(name = "TIRE3KFZA")
    TIRE_OTHER("TIRE3KFZA"),

    @Json(name = "BATTERY1KFZA")
    BATTERY_DISCHARGED("BATTERY1KFZA"),

    @Json(name = "BATTERY2KFZA")
    BATTERY_FUNCTIONAL("BATTERY2KFZA"),

    @Json(name = "BATTERY3KFZA")
    BATTERY_OTHER("BATTERY3KFZA"),

    @Json(name = "2")
    BATTERY("2"),

    @Json(name = "3")
    TIRES("3"),

    @Json(name = "4")
    KEYS("4"),

    @Json(name = "5")
    ACCIDENT("5"),

    @Json(name = "6")
    OTHER("6"),

    @Json(name = "BICYCLE")
    BICYCLE("BICYCLE");


    companion object {

        /**
         * Converts through decimal text, so 4 finds KEYS via "4", while a number with no matching
         * code, such as 1, throws just as fromCode does.
         */
        fun fromIntCode(code: Int): DamageDescType {
            return fromCode(code.toString())
        }

        fun fromCode(code: String): DamageDescType {
            // Scans the constants in declaration order and returns the first exact, case-sensitive
            // match; an unknown code throws NoSuchElementException rather than returning null.
            return DamageDescType.values().first {
                it.code == code
            }
        }
    }
}
