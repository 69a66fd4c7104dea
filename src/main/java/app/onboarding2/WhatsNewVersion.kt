package app.onboarding2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A WhatsNew version the user has seen.
 *
 * @property version The version the user last has seen.
 * @property seenAt The time when this user has seen this version.
 */
@Parcelize
data class WhatsNewVersion(val version: Long, val seenAt: Long) : Parcelable {
    /**
     * Data-class equality means any instance with both fields at Long.MIN_VALUE equals UNSET.
     */
    companion object {
        // represents that no version has been set.
        // `version` AND `seenAt` is Long.MIN_VALUE
        val UNSET = WhatsNewVersion(Long.MIN_VALUE, Long.MIN_VALUE)
    }
}
