package app.di.wiring

/**
 * Hears what happens on the onboarding login screen.
 */
interface LoginListener {
    fun onInteractionStarted()
    fun onInteractionSkipped()
    fun onLoginFailed()
    fun onLoginSucceeded()
}
