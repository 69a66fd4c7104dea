/*
 * Carries a user's contact data between Android components as a Parcelable. The Parcel constructor
 * reads the fields in exactly the order writeToParcel writes them, so both must change together.
 */
package app.personaldetails

import android.os.Parcel
import android.os.Parcelable

data class UserDataParcel(val title: String?, val name: String?, val surname: String?, val telPrefix: String?, val tel: String?, val email: String?, val impairedUser: Boolean?, val adacNumber: String?, val countryISO: String?) : Parcelable {
  constructor(parcel: Parcel) : this(
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readInt() == 1,
          parcel.readString(),
          parcel.readString())

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(title)
    parcel.writeString(name)
    parcel.writeString(surname)
    parcel.writeString(telPrefix)
    parcel.writeString(tel)
    parcel.writeString(email)
    // A null impairedUser is written as 0, so it comes back as false, not null.
    parcel.writeInt(if (impairedUser == true) 1 else 0)
    parcel.writeString(adacNumber)
    parcel.writeString(countryISO)
  }

  override fun describeContents(): Int = 0

  /**
   * The companion named CREATOR is what the Android framework looks up to rebuild instances.
   */
  companion object CREATOR : Parcelable.Creator<UserDataParcel> {
    override fun createFromParcel(parcel: Parcel): UserDataParcel = UserDataParcel(parcel)
    override fun newArray(size: Int): Array<UserDataParcel?> = arrayOfNulls(size)
  }
}
