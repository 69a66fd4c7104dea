/*
 * Logs out of MSAL and then waits for replication to stop; a logout error is dropped, so the
 * second step still runs.
 */
package app.auth.login

import app.auth.MsalAuthRepository
import io.reactivex.Completable

internal class LogoutUseCase(
        private val msalAuthRepository: MsalAuthRepository,
        private val deleteDbUseCase: ReplicationStopObserver,
) {

    fun logout(): Completable {
        return msalAuthRepository.logout().onErrorComplete().andThen(deleteDbUseCase.observeReplicationStopped())
    }
}
