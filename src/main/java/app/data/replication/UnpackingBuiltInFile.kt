/*
 * A DatabaseState holding one database name, parcelled as a single string and rebuilt from it by
 * the nested creator.
 */
package app.data.replication

import android.os.Parcel
import android.os.Parcelable

/**
 * This state defines something is going on with the database.
 */
data class UnpackingBuiltInFile(val database: String): DatabaseState {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<UnpackingBuiltInFile?> = UnpackingBuiltInFileCreator()
  }
  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(database)
  }

  class UnpackingBuiltInFileCreator: Parcelable.Creator<UnpackingBuiltInFile?> {
    /**
     * !! throws if the string slot held null, instead of producing a null name.
     */
    override fun createFromParcel(parcel: Parcel) =
      UnpackingBuiltInFile(parcel.readString()!!)

    override fun newArray(size: Int) = arrayOfNulls<UnpackingBuiltInFile?>(size)
  }
}
