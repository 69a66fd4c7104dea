/*
 * Declares asynchronous lookups of the supported countries for a locale, defaulting to the device
 * locale, and of an optional flag bitmap for an ISO2 code.
 */
package app.country

import android.graphics.Bitmap
import country.SupportedCountry
import io.reactivex.Single
import java.util.Locale
import java.util.Optional

internal interface CountryListProvider {

    fun getSupportedCountryList(
        locale: Locale = Locale.getDefault(),
    ): Single<List<SupportedCountry>>

    fun getCountryFlag(
        iso2: String?,
    ): Single<Optional<Bitmap>>

}
