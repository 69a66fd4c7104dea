package app.country

import android.graphics.Bitmap
import country.SupportedCountry
import hj.u_2
import java.util.Locale
import java.util.Optional

internal interface CountryListProvider {

    /**
     * Default arguments are evaluated on each call, so the current default Locale applies.
     */
    fun getSupportedCountryList(
        locale: Locale = Locale.getDefault(),
    ): u_2<List<SupportedCountry>>

    fun getCountryFlag(
        iso2: String,
    ): u_2<Optional<Bitmap>>

}
