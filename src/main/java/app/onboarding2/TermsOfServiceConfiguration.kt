/*
 * A parcelable set of terms-of-service texts whose linked policies default to none.
 */
package app.onboarding2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TermsOfServiceConfiguration(
	val headline: Confirmation,
	val body: Confirmation,
	val confirmation: Confirmation,
	val policies: List<LinkedPolicy> = emptyList()
) : Parcelable
