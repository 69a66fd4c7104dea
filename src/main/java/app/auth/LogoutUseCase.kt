/*
 * Loads the B2C configuration, then blocks until the repository's login flow completes.
 * Synchronized so that calls do not overlap.
 */
package app.auth

internal class LogoutUseCase(
    private val b2cConfigsCache: B2CAuthManager,
    private val msalAuthRepository: MsalAuthRepository
) {
    @Synchronized
    fun logout() {
        b2cConfigsCache.ensureLoaded()
        msalAuthRepository.runLoginFlow().blockingAwait()
    }
}
