/*
 * A DatabaseState naming an asset and the directory it is unpacked into, parcelled as a string
 * followed by the serialized File.
 */
package app.data.replication

import android.os.Parcel
import android.os.Parcelable
import java.io.File

/**
 * This state defines something is going on with the database -- the built-in db is replacing it.
 */
data class MigratingToBuiltIn(val assetName: String, val unpackinIntoDir: File): DatabaseState {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MigratingToBuiltIn?> = MigratingToBuiltInCreator()
  }
  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(assetName)
    out.writeSerializable(unpackinIntoDir)
  }

  class MigratingToBuiltInCreator: Parcelable.Creator<MigratingToBuiltIn?> {
    /**
     * Reads in write order, string first and then the File; !! and the cast throw if either slot
     * held null or the wrong type.
     */
    override fun createFromParcel(parcel: Parcel) =
      MigratingToBuiltIn(
        parcel.readString()!!,
        parcel.readSerializable() as File
      )

    override fun newArray(size: Int) = arrayOfNulls<MigratingToBuiltIn?>(size)
  }
}
