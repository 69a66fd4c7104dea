/*
 * Wraps a threeten Instant so it can travel in a Parcel, storing it by Java serialization and
 * restoring it with a cast on read.
 */
package app.data.parcel

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.Instant

data class InstantCet(val instant: Instant): Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<InstantCet?> = InstantCetParcelCreator()
  }
  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeSerializable(instant)
  }

  class InstantCetParcelCreator: Parcelable.Creator<InstantCet?> {
    /**
     * The cast throws if the slot holds null or a value that is not an Instant.
     */
    override fun createFromParcel(parcel: Parcel) = InstantCet(
      parcel.readSerializable() as Instant
    )

    override fun newArray(size: Int) = arrayOfNulls<InstantCet?>(size)

  }
}
