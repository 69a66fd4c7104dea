/*
 * Lists the reasons a login attempt can end without success.
 */
package app.auth

enum class LoginFailure {
    UNKNOWN,
    NO_CREDENTIALS,
    LOGIN_CANCELLED;
}
