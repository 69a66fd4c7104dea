/*
 * A DatabaseState holding one filename, parcelled as a single string.
 */
package app.data.replication

import android.os.Parcel
import android.os.Parcelable

/**
 * This state defines something is going on with the database.
 */
data class Opening(val filename: String): DatabaseState {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Opening?> = OpeningCreator()
  }
  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(filename)
  }

  class OpeningCreator: Parcelable.Creator<Opening?> {
    /**
     * !! throws if the string slot held null, so the filename is never null after unparcelling.
     */
    override fun createFromParcel(parcel: Parcel) = Opening(parcel.readString()!!)

    override fun newArray(size: Int) = arrayOfNulls<Opening?>(size)
  }
}
