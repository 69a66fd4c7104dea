package location

import android.os.Parcelable
import app.geocode.GeocodeResult
import kotlinx.parcelize.Parcelize

/**
 * A reverse geocode result kept with a location selection, with the name of the geocoder that
 * found it.
 */
@Parcelize
data class GeoAddress(val countryCodeIso: String?, val name: String) : Parcelable {

    constructor(result: GeocodeResult, name: String) : this(result.countryCodeIso, name)
}
