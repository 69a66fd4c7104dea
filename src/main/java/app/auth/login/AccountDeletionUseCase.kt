/*
 * Deletes the user's account and then logs out; the deletion step is a supplied lambda, by default
 * one calling deleteAccount() on the AuthService2 repository.
 */
package app.auth.login

import app.auth.AuthService2
import io.reactivex.Completable

/**
 * Relies on [LogoutUseCase] and executes user account deletion before.
 */
internal class AccountDeletionUseCase(
    private val deletionDelegate: () -> Completable,
    private val logoutUseCase: LogoutUseCase
) : () -> Completable {

    constructor(authRepository: AuthService2, logoutUseCase: LogoutUseCase) : this(
        AccountDeletionDelegate(authRepository),
        logoutUseCase
    )

    fun deleteAccountAndLogout(): Completable {
        // andThen subscribes to logout only after deletion completes; if deletion fails, the error
        // is emitted and logout never runs.
        return deletionDelegate().andThen(logoutUseCase.logout())
    }

    override fun invoke(): Completable {
        return deleteAccountAndLogout()
    }

    private class AccountDeletionDelegate(private val authRepository: AuthService2) : () -> Completable {
        override fun invoke(): Completable {
            return authRepository.deleteAccount()
        }
    }

}
