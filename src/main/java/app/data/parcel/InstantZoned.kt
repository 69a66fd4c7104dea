package app.data.parcel

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.ZonedDateTime

data class InstantZoned(
  val instant: ZonedDateTime
): Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<InstantZoned?> = InstantZonedParcelCreator()
  }
  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeSerializable(instant)
  }

  class InstantZonedParcelCreator: Parcelable.Creator<InstantZoned?> {
    /**
     * The cast fails with an exception if the parcel holds null or a type other than ZonedDateTime.
     */
    override fun createFromParcel(parcel: Parcel) =
      InstantZoned(
        parcel.readSerializable() as ZonedDateTime
      )

    override fun newArray(size: Int) = arrayOfNulls<InstantZoned?>(size)
  }
}
