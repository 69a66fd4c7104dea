package location

import java.util.Locale

/**
 * Reads a flag stored as an int, where 1 means true
 */
fun isDeviceLocationCode(value: Int): Boolean = value.isCodeOne

private val Int.isCodeOne: Boolean get() = this == 1

/**
 * Case-sensitive match against "DE": a null or lower-case code yields false.
 */
val LocationParcel.isInGermany: Boolean
    get() = Locale.GERMANY.country.equals(countryCodeIso2, ignoreCase = false)

val GeoAddress.isInGermany: Boolean
    get() = Locale.GERMANY.country.equals(countryCodeIso, ignoreCase = false)
