/*
 * Fuel entry read from JSON names "key" and "text", which Android components can also pass as a
 * Parcelable through a hand-written CREATOR.
 */
package de.renmeno.mobile.cardatacomponent.business

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MasterFuelEntry(
    @Json(name = "key")
    val key: String,
    @Json(name = "text")
    val text: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes key then text; createFromParcel reads in the same order, so the two must stay in
     * step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MasterFuelEntry> = object : Parcelable.Creator<MasterFuelEntry> {
            override fun createFromParcel(parcel: Parcel): MasterFuelEntry {
                // The !! throws if a read yields null, such as with a parcel not written by
                // writeToParcel.
                return MasterFuelEntry(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<MasterFuelEntry?> {
                return arrayOfNulls(size)
            }
        }
    }
}
