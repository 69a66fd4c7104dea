package app.onboarding2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @property icon The icon of the entry
 * @property title Title of the entry
 * @property description Description of the entry
 */
@Parcelize
data class WhatsNewItem(
    val icon: LegalOptions,
    val title: Confirmation,
    val description: Confirmation
) : Parcelable
