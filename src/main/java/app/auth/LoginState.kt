/*
 * Models login as either logged in, or not logged in with a failure reason.
 */
package app.auth

sealed class LoginState {
    object LoggedIn : LoginState()
    data class NotLoggedIn(val reason: LoginFailure) : LoginState()
}
