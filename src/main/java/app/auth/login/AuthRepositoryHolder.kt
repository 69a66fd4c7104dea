/*
 * Holds an AuthService2 repository in a private field and exposes no members.
 */
package app.auth.login

import app.auth.AuthService2

class AuthRepositoryHolder(private val authRepository: AuthService2) {
}
