/*
 * Parcelable what's-new content, tagged with a numeric version.
 */
package app.onboarding2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WhatsNewConfiguration(
	val version: Long,
	val title: Confirmation,
	val items: List<WhatsNewItem>,
) : Parcelable
