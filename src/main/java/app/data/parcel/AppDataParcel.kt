/*
 * Moves an app's version name, version code, id and module through a Parcel; writeToParcel writes
 * the fields in a fixed order that the nested creator reads back in the same order.
 */
package app.data.parcel

import android.os.Parcel
import android.os.Parcelable

data class AppDataParcel(
  val versionName: String,
  val versionCode: Int,
  val appId: String,
  val appModule: String
  ): Parcelable {
  companion object {
    /**
     * Placeholder instance with empty strings and version code -1.
     */
    fun empty()= AppDataParcel("", -1, "", "")
    @JvmField
    val CREATOR: Parcelable.Creator<AppDataParcel?> = AppDataParcelCreator()
  }
  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(versionName)
    out.writeInt(versionCode)
    out.writeString(appId)
    out.writeString(appModule)
  }

  class AppDataParcelCreator: Parcelable.Creator<AppDataParcel?> {
    /**
     * Reads must mirror writeToParcel's order, and each !! throws on a null string.
     */
    override fun createFromParcel(parcel: Parcel) = AppDataParcel(
      parcel.readString()!!,
      parcel.readInt(),
      parcel.readString()!!,
      parcel.readString()!!,
    )

    override fun newArray(size: Int) = arrayOfNulls<AppDataParcel?>(size)
  }
}
