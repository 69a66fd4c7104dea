/*
 * Holds a vehicle in the legacy garage format, read from JSON by the Moshi adapter that the
 * JsonClass annotation requests, and passed between Android components as a Parcelable.
 * writeToParcel and ParcelCreator must agree on the order and encoding of every field, because a
 * Parcel carries no field names.
 */
package de.renmeno.mobile.cardatacomponent.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Vehicle model with the German JSON field names of the legacy garage format.
 *
 * The CREATOR lives in the companion object and therefore needs @JvmField
 * so that Android finds it as a static field.
 */
@JsonClass(generateAdapter = true)
data class LegacyVehicle(
    @Json(name = "Marke") val brand: String? = null,
    @Json(name = "Baureihe") val series: String? = null,
    @Json(name = "Modell") val model: String? = null,
    @Json(name = "Art") val type: String? = null,
    @Json(name = "Kennzeichen") val licensePlate: String? = null,
    @Json(name = "Farbe") val color: Int? = null,
    @Json(name = "Erstzulassung") val firstRegistered: String? = null,
    @Json(name = "Getriebe") val transmission: Int? = null,
    @Json(name = "Kraftstoff") val fuel: Int? = null,
    @Json(name = "TetKey") val tetKey: String? = null
) : Parcelable {

    /**
     * Returns 0 because the parcel holds only strings and ints, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(brand)
        parcel.writeString(series)
        parcel.writeString(model)
        parcel.writeString(type)
        parcel.writeString(licensePlate)
        // Nullable Ints are written as a flag, then the value only when present. A color of 7
        // becomes 1 then 7, and a null color just 0. Strings need no flag because writeString
        // records null itself.
        if (color == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(color)
        }
        parcel.writeString(firstRegistered)
        if (transmission == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(transmission)
        }
        if (fuel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fuel)
        }
        parcel.writeString(tetKey)
    }

    /**
     * Reads fields back in the order writeToParcel wrote them. Each nullable Int reads its flag
     * first and reads a value only when the flag is nonzero, so changing either method alone
     * shifts every later field.
     */
    class ParcelCreator : Parcelable.Creator<LegacyVehicle> {
        override fun createFromParcel(parcel: Parcel) =
            LegacyVehicle(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )

        override fun newArray(size: Int) = arrayOfNulls<LegacyVehicle>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field rather than behind a getter.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LegacyVehicle> = ParcelCreator()
    }
}
