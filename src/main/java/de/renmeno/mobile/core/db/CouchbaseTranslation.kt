/*
 * Holds one translation as a key and its text, which can be read from JSON and carried in an
 * Android Parcel. writeToParcel writes the key and then the value, and CREATOR reads them in that
 * order. CouchbaseLocalization places these records inline in its own parcel by calling both
 * directly.
 */
package de.renmeno.mobile.core.db

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouchbaseTranslation(
  @Json(name = "key")
  val key: String,
  @Json(name = "value") val value: String
): Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    with(out) {
      writeString(key)
      writeString(value)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CouchbaseTranslation> = object : Parcelable.Creator<CouchbaseTranslation> {
      override fun createFromParcel(parcel: Parcel): CouchbaseTranslation {
        return CouchbaseTranslation(
          key = parcel.readString()!!,
          value = parcel.readString()!!
        )
      }

      override fun newArray(size: Int): Array<CouchbaseTranslation?> {
        return arrayOfNulls(size)
      }
    }
  }
}
