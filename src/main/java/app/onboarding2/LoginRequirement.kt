package app.onboarding2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Describes whether a client needs to authenticate.
 */
sealed class LoginRequirement : Parcelable {

    /**
     * Enforces individual authentication of each client.
     */
    @Parcelize
    object Required : LoginRequirement()
}
