/*
 * Exposes the MSAL repository's login-state stream through EventStreamAggregator. A single source,
 * keyed by the repository class, is registered, and that same class is reported as the active
 * source. observeState hands out the stream inherited from the base class.
 */
package app.auth

import io.reactivex.Flowable

internal class LoginStateStore(
    private val msalAuthRepositoryDelegate: MsalAuthRepository
) : EventStreamAggregator<LoginState>() {

    private val repositoryClass = MsalAuthRepository::class.java

    val observeState: Flowable<LoginState> get() = stream

    /**
     * Built once during construction, so the delegate's observeLoginState is called a single time.
     * repositoryClass must stay declared above this map because property initializers run in
     * declaration order.
     */
    private val flowsByClass: Map<Class<*>, Flowable<LoginState>> =
        mapOf(
            repositoryClass to loginStateFlow()
        )

    /**
     * Login state stream of the repository delegate.
     */
    private fun loginStateFlow(): Flowable<LoginState> {
        return msalAuthRepositoryDelegate.observeLoginState()
    }

    /**
     * Source class of the login state.
     */
    override val activeSourceId: Class<*> get() {
        return repositoryClass
    }

    /**
     * Return all source flows.
     */
    override val sourceStreams: Map<Class<*>, Flowable<LoginState>> get() {
        return flowsByClass
    }

}
