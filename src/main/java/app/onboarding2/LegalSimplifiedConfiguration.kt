/*
 * Carries a headline, a body and a policy list across Android parcels. The policies are written as
 * a count followed by each policy's own fields, so createFromParcel can rebuild them in the same
 * order.
 */
package app.onboarding2

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable configuration holding a headline, a body text and a list of linked policies.
 *
 * @property headline Headline text.
 * @property body Body text.
 * @property policies Linked policies, empty by default.
 */
data class LegalSimplifiedConfiguration constructor(
    val headline: Confirmation,
    val body: Confirmation,
    val policies: List<LinkedPolicy> = listOf(),
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(headline, flags)
        dest.writeParcelable(body, flags)
        // The count is written before the policies because they are flattened inline without type
        // info. Reading must consume exactly this many entries, for example 2 followed by two
        // name/documentId pairs.
        dest.writeInt(policies.size)
        policies.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<LegalSimplifiedConfiguration> {

        override fun createFromParcel(source: Parcel): LegalSimplifiedConfiguration {
            // Reads must mirror the order used by writeToParcel. A null headline or body here
            // throws NullPointerException.
            val headline = source.readParcelable<Confirmation>(LegalSimplifiedConfiguration::class.java.classLoader)!!
            val body = source.readParcelable<Confirmation>(LegalSimplifiedConfiguration::class.java.classLoader)!!
            val policiesSize = source.readInt()
            val policies = mutableListOf<LinkedPolicy>()
            for (x in 0 until policiesSize) {
                policies.add(LinkedPolicy.createFromParcel(source))
            }
            return LegalSimplifiedConfiguration(headline, body, policies)
        }

        override fun newArray(size: Int): Array<LegalSimplifiedConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
