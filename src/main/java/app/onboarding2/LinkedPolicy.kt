/*
 * Names a policy document by a display Confirmation and a document id string, and parcels the two
 * fields in a fixed order.
 */
package app.onboarding2

import android.os.Parcel
import android.os.Parcelable

data class LinkedPolicy constructor(
    private val name: Confirmation,
    private val documentId: String,
) : Parcelable {

    fun getDisplayName(): Confirmation {
        return name
    }

    fun getDocumentIdString(): String {
        return documentId
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel reads name and then documentId in this same order, so the two methods must
     * change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(name, flags)
        dest.writeString(documentId)
    }

    companion object CREATOR : Parcelable.Creator<LinkedPolicy> {

        /**
         * Missing values in the parcel throw NullPointerException through the non-null assertions.
         */
        override fun createFromParcel(source: Parcel): LinkedPolicy {
            return LinkedPolicy(
                source.readParcelable<Confirmation>(LinkedPolicy::class.java.classLoader)!!,
                source.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<LinkedPolicy?> {
            return arrayOfNulls(size)
        }
    }
}
