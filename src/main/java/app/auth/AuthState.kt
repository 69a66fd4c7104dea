package app.auth

/**
 * The state of the authentication process.
 */
enum class AuthState {
    MEMBER,

    NOT_MEMBER,

    GUEST,

    NONE
}
