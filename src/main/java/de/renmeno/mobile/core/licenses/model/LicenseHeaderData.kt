/*
 * Describes one header entry for a list, made of a name and two integers, start and contentLength.
 * It can be shown as a ListItem, decoded from JSON and passed in parcels. In a parcel the fields
 * are written and read as name, start, contentLength, in that fixed order. @Keep stops code
 * shrinking from removing or renaming the class.
 */
package de.renmeno.mobile.core.licenses.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import util.ListItem

@Keep
@JsonClass(generateAdapter = true)
data class LicenseHeaderData(
  val name: String,
  val start: Int,
  val contentLength: Int
) : Parcelable, ListItem {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    with(out) {
      writeString(name)
      writeInt(start)
      writeInt(contentLength)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<LicenseHeaderData> = object : Parcelable.Creator<LicenseHeaderData> {
      override fun createFromParcel(parcel: Parcel): LicenseHeaderData {
        return LicenseHeaderData(
          name = parcel.readString()!!,
          start = parcel.readInt(),
          contentLength = parcel.readInt()
        )
      }

      override fun newArray(size: Int): Array<LicenseHeaderData?> {
        return arrayOfNulls(size)
      }
    }
  }
}
