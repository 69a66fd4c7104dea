package location

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class LocationSelection : Parcelable {

    /**
     * Exhaustive over the sealed subclasses, so a new subclass forces a branch here.
     * DeviceLocation is judged by its geocode result, not its location.
     */
    fun isInGermany(): Boolean {
        return when (this) {
            is ManualAddress -> location.isInGermany
            is DeviceLocation -> reverseGeocodeParcel.isInGermany
            is ReverseGeocodedFromMap -> reverseGeocodeParcel.isInGermany
        }
    }

    /**
     * Direct address entry with manual address search
     */
    @Parcelize
    data class ManualAddress(val location: LocationParcel) : LocationSelection()

    /**
     * Selection on the map, reverse geocoded
     */
    @Parcelize
    data class ReverseGeocodedFromMap(val reverseGeocodeParcel: GeoAddress) : LocationSelection()

    /**
     * Current device location, with its reverse geocode result and its location data
     */
    @Parcelize
    data class DeviceLocation(
        val reverseGeocodeParcel: GeoAddress,
        val location: LocationParcel
    ) : LocationSelection()

    /**
     * Empty companion so extensions can be declared on LocationSelection.Companion.
     */
    companion object
}
