/*
 * Identifies which database an operation targets and lets that choice travel through Android
 * Parcels. A user database carries its user id, while the local and shared databases are
 * singletons with no data of their own. Each variant's CREATOR must read exactly what its
 * writeToParcel wrote, in the same order.
 */
package app.couchbase

import android.os.Parcel
import android.os.Parcelable

sealed class DatabaseScope : Parcelable {

  data class UserScope(val userId: String) : DatabaseScope() {
    companion object {
      @JvmField @Suppress("MayBeConstant")
      val CREATOR: Parcelable.Creator<UserScope> = UserScopeCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(userId)
    }

    class UserScopeCreator : Parcelable.Creator<UserScope> {
      override fun newArray(size: Int): Array<UserScope?> = arrayOfNulls(size)
      /**
       * Reads back the single string from writeToParcel; a null string makes the !! throw a
       * NullPointerException.
       */
      override fun createFromParcel(parcel: Parcel): UserScope = UserScope(parcel.readString()!!)
    }
  }

  object LocalScope : DatabaseScope() {
    @JvmField @Suppress("MayBeConstant")
    val CREATOR: Parcelable.Creator<LocalScope> = LocalScopeCreator()

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(1)
    }

    class LocalScopeCreator : Parcelable.Creator<LocalScope> {
      override fun newArray(size: Int): Array<LocalScope?> = arrayOfNulls(size)
      /**
       * Reads and discards the one int that writeToParcel wrote, so the parcel position moves past
       * it, then returns the singleton so equality by identity still holds; SharedScope does the
       * same.
       */
      override fun createFromParcel(parcel: Parcel): LocalScope {
        @Suppress("UNUSED_VARIABLE")
        val dummy = parcel.readInt()
        return LocalScope
      }
    }
  }

  object SharedScope : DatabaseScope() {
    @JvmField @Suppress("MayBeConstant")
    val CREATOR: Parcelable.Creator<SharedScope> = SharedScopeCreator()

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(1)
    }

    class SharedScopeCreator : Parcelable.Creator<SharedScope> {
      override fun newArray(size: Int): Array<SharedScope?> = arrayOfNulls(size)
      override fun createFromParcel(parcel: Parcel): SharedScope {
        @Suppress("UNUSED_VARIABLE")
        val dummy = parcel.readInt()
        return SharedScope
      }
    }
  }
}
