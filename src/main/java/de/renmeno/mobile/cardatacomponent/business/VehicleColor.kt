/*
 * Models one vehicle color with a numeric id, an optional code and localized texts, which can be
 * read from JSON and passed between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must keep the same field order: id, code, localization count, then each
 * localization.
 */
package de.renmeno.mobile.cardatacomponent.business

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.couchbase.LocalizedStrings
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import util.ListItem
import de.renmeno.mobile.core.db.CouchbaseLocalization

/**
 * A color for a vehicle
 */
@JsonClass(generateAdapter = true)
@Keep
data class VehicleColor(
    val id: Int,
    val code: String?,
    @Json(name = "localizations")
    override val localizations: List<CouchbaseLocalization>) : LocalizedStrings(), Parcelable, ListItem {

    /**
     * Delegates to the inherited string lookup with the key name and is computed again on each
     * read.
     */
    val name: String?
        get() = string("name")

    // Localizations are stored as a count followed by each parcelable entry
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        List(parcel.readInt()) {
            // List(n) runs this block n times in order, so the entries come back in the order
            // writeToParcel wrote them.
            parcel.readParcelable<CouchbaseLocalization>(VehicleColor::class.java.classLoader)
        } as List<CouchbaseLocalization>)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(code)
        parcel.writeInt(localizations.size)
        for (localization in localizations) {
            parcel.writeParcelable(localization, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VehicleColor> {
        override fun createFromParcel(parcel: Parcel): VehicleColor {
            return VehicleColor(parcel)
        }

        override fun newArray(size: Int): Array<VehicleColor?> {
            return arrayOfNulls(size)
        }
    }
}
