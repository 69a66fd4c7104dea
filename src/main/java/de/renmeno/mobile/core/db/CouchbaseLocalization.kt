/*
 * Holds one locale and its list of key/value translations, which Moshi can read from JSON and
 * Android can pass in a Parcel. The parcel layout is the locale, then the translation count, then
 * each translation in order. CREATOR reads these back in the same order, so the two sides must
 * change together.
 */
package de.renmeno.mobile.core.db

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouchbaseLocalization(
  @Json(name = "locale")
  val locale: String,
  @Json(name = "translations")
  val translations: List<CouchbaseTranslation>
): Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    with(out) {
      writeString(locale)
      writeInt(translations.size)
      translations.forEach { it.writeToParcel(this, flags) }
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CouchbaseLocalization> = object : Parcelable.Creator<CouchbaseLocalization> {
      override fun createFromParcel(parcel: Parcel): CouchbaseLocalization {
        return CouchbaseLocalization(
          locale = parcel.readString()!!,
          translations = List(parcel.readInt()) {
            CouchbaseTranslation.CREATOR.createFromParcel(parcel)
          }
        )
      }

      override fun newArray(size: Int): Array<CouchbaseLocalization?> {
        return arrayOfNulls(size)
      }
    }
  }
}
