/*
 * Parcelable holder for breakdown details: a flag and two optional strings. The boolean is written
 * as one byte, 1 for true and 0 for false. CREATOR rebuilds instances, and empty() returns one
 * shared instance that is false with both strings null.
 */
package breakdown.info

import android.os.Parcel
import android.os.Parcelable

data class AdditionalInfoParcel(
    val openPhoneApp: Boolean,
    val placeOfBreakdown: String?,
    val breakDownDescription: String?
) : Parcelable {

    /**
     * Reads in the same order writeToParcel writes; any nonzero byte reads as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (openPhoneApp) 1 else 0)
        parcel.writeString(placeOfBreakdown)
        parcel.writeString(breakDownDescription)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AdditionalInfoParcel> {
        private val EMPTY = AdditionalInfoParcel(false, null, null)

        override fun createFromParcel(parcel: Parcel): AdditionalInfoParcel = AdditionalInfoParcel(parcel)

        override fun newArray(size: Int): Array<AdditionalInfoParcel?> = arrayOfNulls(size)

        fun empty() = EMPTY
    }
}
