/*
 * A DatabaseState carrying one SyncState, written as a nested Parcelable and read back with this
 * class's class loader.
 */
package app.data.replication

import android.os.Parcel
import android.os.Parcelable
import app.couchbase.SyncState

/**
 * This state defines something is going on with the database.
 */
data class Event(val event: SyncState): DatabaseState {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Event?> = EventStateCreator()
  }
  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeParcelable(event, flags)
  }

  class EventStateCreator: Parcelable.Creator<Event?> {
    /**
     * The loader lets the Parcel resolve the SyncState class, and !! throws if the slot held null.
     */
    override fun createFromParcel(parcel: Parcel) =
      Event(parcel.readParcelable<SyncState>(Event::class.java.classLoader)!!)

    override fun newArray(size: Int) = arrayOfNulls<Event?>(size)
  }
}
