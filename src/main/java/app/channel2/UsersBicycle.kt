package app.channel2

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents a bicycle registered with its owner.
 *
 * @param bicycleType The [BicycleType] of this bicycle.
 * @param licensePlate The registered license plate on this bicycle.
 */
data class UsersBicycle(

    val bicycleType: BicycleType,
    val licensePlate: String

) : Parcelable {

    val typeCode: Int = bicycleType.displayNameId

    private class UsersBicycleCreator : Parcelable.Creator<UsersBicycle> {

        /**
         * Reads fields in the order writeToParcel writes them. An unknown enum name makes valueOf
         * throw, and a null string fails the `!!`.
         */
        override fun createFromParcel(parcel: Parcel): UsersBicycle =
            UsersBicycle(
                bicycleType = BicycleType.valueOf(parcel.readString()!!),
                licensePlate = parcel.readString()!!
            )

        override fun newArray(size: Int): Array<UsersBicycle?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UsersBicycle> = UsersBicycleCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The enum is stored by name, so renaming a constant breaks reading parcels that hold the
        // old name.
        out.writeString(bicycleType.name)
        out.writeString(licensePlate)
    }
}
