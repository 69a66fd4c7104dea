package app.onboarding2

/**
 * State of the what's-new screen: Loading until the shown version is recorded, then Ready with
 * the version the user has seen, which the screen hands back as its result.
 */
sealed class TrackingState {
    object Loading : TrackingState()

    data class Ready(val result: WhatsNewVersion) : TrackingState()
}
