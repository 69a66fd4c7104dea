/*
 * A screen state: either Hidden, or showing the screen with a given id.
 */
package app.onboarding2

sealed class ScreenState {
    object Hidden : ScreenState()
    data class DisplayScreen(val id: Long) : ScreenState()
}
