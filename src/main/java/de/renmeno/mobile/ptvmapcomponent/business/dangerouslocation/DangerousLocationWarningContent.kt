/*
 * Holds the localized header and content of a dangerous-location warning, read from JSON by a
 * Moshi adapter and passed between Android components as a Parcelable. Both texts are looked up by
 * key in the localization list through the inherited string() helper. writeToParcel writes the
 * list size followed by each entry, and ParcelCreator reads them back in the same order, so the
 * two must change together.
 */
package de.renmeno.mobile.ptvmapcomponent.business.dangerouslocation

import android.os.Parcel
import android.os.Parcelable
import app.couchbase.LocalizedStrings
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.renmeno.mobile.core.db.CouchbaseLocalization

@JsonClass(generateAdapter = true)
data class DangerousLocationWarningContent(
    @Json(name = "localizations")
    override val localizations: List<CouchbaseLocalization>
) :
    LocalizedStrings(),
    Parcelable {

    val header: String?
        get() = string("header")

    val content: String?
        get() = string("content")

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(localizations.size)
        localizations.forEach {
            out.writeParcelable(it, flags)
        }
    }

    class ParcelCreator : Parcelable.Creator<DangerousLocationWarningContent> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): DangerousLocationWarningContent {
            // The size comes first so the reader knows how many entries follow; an empty list
            // writes 0 and is rebuilt as an empty list.
            val size = parcel.readInt()
            val list = ArrayList<CouchbaseLocalization?>(size)

            for (i in 0 until size) {
                list.add(parcel.readParcelable(DangerousLocationWarningContent::class.java.classLoader))
            }

            return DangerousLocationWarningContent(list as List<CouchbaseLocalization>)
        }

        override fun newArray(size: Int): Array<DangerousLocationWarningContent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DangerousLocationWarningContent> = ParcelCreator()
    }
}
