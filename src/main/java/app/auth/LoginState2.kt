/*
 * Two singleton login states that can travel through a Parcel. Each writes one int, and its
 * CREATOR reads that int back and returns the same object, so identity checks still hold after
 * unparcelling.
 */
package app.auth

import android.os.Parcel
import android.os.Parcelable

sealed class LoginState2 : Parcelable {

    object Unauthenticated : LoginState2() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Unauthenticated> = object : Parcelable.Creator<Unauthenticated> {
            // Reading the int consumes what writeToParcel wrote, keeping the parcel position in
            // step for the values that follow.
            override fun createFromParcel(source: Parcel) = Unauthenticated.also { source.readInt() }
            override fun newArray(size: Int) = arrayOfNulls<Unauthenticated>(size)
        }
    }

    object Authenticated : LoginState2() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Authenticated> = object : Parcelable.Creator<Authenticated> {
            override fun createFromParcel(source: Parcel) = Authenticated.also { source.readInt() }
            override fun newArray(size: Int) = arrayOfNulls<Authenticated>(size)
        }
    }
}
