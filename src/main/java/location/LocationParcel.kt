/*
 * Carries a chosen location's country, country codes, street address and a device-location flag
 * between Android components as a Parcelable. The convenience constructor merges a manual address
 * entry with a reverse geocode result into one record. The Parcel constructor and writeToParcel
 * must handle the fields in the same order, with the flag stored as an int.
 */
package location

import android.os.Parcel
import android.os.Parcelable
import app.address.form.ManualAddressEntry
import app.geocode.GeocodeResult

data class LocationParcel(
    val country: String?,
    val countryCodePtv: String?,
    val countryCodeIso2: String?,
    val place: String?,
    val zip: String?,
    val street: String?,
    val number: String?,
    val isDeviceLocation: Boolean?
) : Parcelable {

    /**
     * Country name and both country codes take the manual entry first and fall back to the geocode
     * result, but place, zip, street and number come only from the manual entry, so with a geocode
     * result alone those four stay null.
     */
    constructor(
        manualAddress: ManualAddressEntry?,
        reversedGeocodedAddress: GeocodeResult?,
        isDeviceLocation: Boolean?
    ) : this(
        country = manualAddress?.country?.localizedName() ?: reversedGeocodedAddress?.country,
        countryCodePtv = manualAddress?.country?.adacInternalCode ?: reversedGeocodedAddress?.countryCodePtv,
        countryCodeIso2 = manualAddress?.country?.iso2 ?: reversedGeocodedAddress?.countryCodeIso,
        isDeviceLocation = isDeviceLocation,
        place = manualAddress?.city,
        zip = manualAddress?.zip,
        street = manualAddress?.street,
        number = manualAddress?.number
    )

    /**
     * The seven strings are read in the exact order writeToParcel writes them. A null flag was
     * written as 0, so it comes back as false rather than null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        isDeviceLocationCode(parcel.readInt())
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(country)
        parcel.writeString(countryCodePtv)
        parcel.writeString(countryCodeIso2)
        parcel.writeString(place)
        parcel.writeString(zip)
        parcel.writeString(street)
        parcel.writeString(number)
        // A missing flag is stored as false
        parcel.writeInt(if (isDeviceLocation == true) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<LocationParcel> {
        override fun createFromParcel(parcel: Parcel): LocationParcel {
            return LocationParcel(parcel)
        }

        override fun newArray(size: Int): Array<LocationParcel?> {
            return arrayOfNulls(size)
        }
    }
}
