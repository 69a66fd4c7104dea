package app.auth.login

import rx.Completable

/**
 * Implemented by InitializeLoginSystemUseCase, which runs initialization without expiring the
 * session.
 */
interface UseCase {

    fun execute(): Completable

}
