/*
 * A parcelable wrapper that tells consumers whether a Confirmation is rendered as plain text or as
 * HTML.
 */
package app.onboarding2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface DisplayableText : Parcelable {

	val displayableText: Confirmation

	@Parcelize
	data class Text(
		override val displayableText: Confirmation
	) : DisplayableText

	@Parcelize
	data class Html(
		override val displayableText: Confirmation
	) : DisplayableText
}
