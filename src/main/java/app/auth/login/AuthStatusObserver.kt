/*
 * Maps the stream of current user data to an authentication state, falling back to NONE when no
 * user is present or the upstream fails.
 */
package app.auth.login

import app.auth.AuthService2
import app.auth.AuthState
import io.reactivex.Flowable
import user.profile.RegisteredUser
import util.Optional as Optional2

class AuthStatusObserver(private val authRepository: AuthService2) {

    fun observeAuthState(): Flowable<AuthState> {

        // After an error the stream emits NONE and then ends.
        return authRepository.observeUserData()
            .map(AuthStateExtractor)
            .onErrorReturnItem(AuthState.NONE)
    }

    private object AuthStateExtractor : (Optional2<RegisteredUser>) -> AuthState {
        override fun invoke(registeredUser: Optional2<RegisteredUser>): AuthState {

            return registeredUser
                .value
                ?.userType
                ?: AuthState.NONE
        }
    }
}
