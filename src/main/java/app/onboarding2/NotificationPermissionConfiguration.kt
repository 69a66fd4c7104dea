/*
 * Parcelable pair of headline and body texts, created by NotificationPermissionConfigBuilder.
 */
package app.onboarding2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NotificationPermissionConfiguration internal constructor(
    val headline: Confirmation,
    val body: Confirmation
) : Parcelable
