/*
 * Two singleton screen modes that can travel in a Parcel. Each object writes one int, and its
 * creator reads that int back and returns the same object. Unparcelling therefore never makes a
 * new instance, and identity checks keep working.
 */
package membership

import android.os.Parcel
import android.os.Parcelable

/**
 * How the membership screen opens: the default details view, or the club card shown alone.
 */
sealed class MembershipViewOption : Parcelable {

    object Default : MembershipViewOption() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The int carries no value the reader uses. createFromParcel only reads it past, so
            // the writer and the reader must stay in step.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Default> = object : Parcelable.Creator<Default> {
            override fun createFromParcel(source: Parcel) = Default.also { source.readInt() }
            override fun newArray(size: Int) = arrayOfNulls<Default>(size)
        }
    }

    object ClubCard : MembershipViewOption() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ClubCard> = object : Parcelable.Creator<ClubCard> {
            override fun createFromParcel(source: Parcel) = ClubCard.also { source.readInt() }
            override fun newArray(size: Int) = arrayOfNulls<ClubCard>(size)
        }
    }
}
