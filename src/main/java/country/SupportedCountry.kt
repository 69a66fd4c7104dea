/*
 * Describes a supported country and picks its display name from the locale's language.
 */
package country

import android.graphics.Bitmap

import java.util.Locale

data class SupportedCountry(
    val adacInternalCode: String,
    val iso2: String,
    val flag: Bitmap? = null,
    val phoneCountryCode: String,
    val countryNameEn: String,
    val countryNameDe: String
) {

    /**
     * German is the fallback: an English locale gives countryNameEn, while German, French or any
     * other language gives countryNameDe.
     */
    fun localizedName(locale: Locale = Locale.getDefault()) =
        when (locale.language) {
            Locale.ENGLISH.language -> countryNameEn
            Locale.GERMAN.language -> countryNameDe
            else -> countryNameDe
        }

}
