/*
 * Supplies the Authorization header as "Bearer <token>", or null when the user is logged out or
 * has no access token.
 */
package app.login

import app.auth.AuthService2
import session.HeaderProvider

class AuthorizationHeaderProvider(
        private val authRepository: AuthService2
) : HeaderProvider {
    override fun getAuthorizationHeader(): String? {
        return if (authRepository.isLoggedIn()) {
            authRepository.getAccessToken2()?.let { "Bearer $it" }
        } else null
    }

    companion object
}
