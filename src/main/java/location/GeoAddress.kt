package location

import android.location.Location
import android.os.Parcelable
import app.geocode.GeocodeResult
import kotlinx.parcelize.Parcelize

/**
 * A reverse geocode result kept with a location selection, with the name of the geocoder that
 * found it: its position and its text lines (the place's name, details and more details).
 */
@Parcelize
data class GeoAddress(
    val countryCodeIso: String?,
    val name: String,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val displayName: String? = null,
    val details: String? = null,
    val moreDetails: String? = null,
) : Parcelable {

    constructor(result: GeocodeResult, name: String) : this(
        result.countryCodeIso, name, result.location?.latitude, result.location?.longitude,
        result.name, result.details, result.moreDetails
    )

    /** The found position, as the summary's location recheck compares it; null without coordinates. */
    val location: Location?
        get() = if (latitude == null || longitude == null) null else Location(name).also {
            it.latitude = latitude
            it.longitude = longitude
        }
}
