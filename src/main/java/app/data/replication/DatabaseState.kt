package app.data.replication

import android.os.Parcel
import android.os.Parcelable

/**
 * Defines the states in which the database file may be.
 */
sealed interface DatabaseState: Parcelable {
  /** nothing is going on with the database */
  object Idle: DatabaseState {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(1) // this is a dummy value; the real object needs no attributes
    }

    @JvmField
    val CREATOR: Parcelable.Creator<Idle?> = IdleCreator()

    class IdleCreator: Parcelable.Creator<Idle?> {
      override fun createFromParcel(parcel: Parcel): Idle?  {
        // This consumes the dummy int so the parcel stays aligned for later reads. It always
        // returns the same singleton.
        parcel.readInt()
        return Idle
      }

      override fun newArray(size: Int) = arrayOfNulls<Idle?>(size)
    }
  }
}
