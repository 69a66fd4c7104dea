/*
 * Gives the aggregator one source, the delegate's user-data flow keyed by MsalAuthRepository's
 * class, and names that class as active; getFlow returns the aggregated stream.
 */
package app.auth

import util.Optional
import io.reactivex.Flowable
import user.profile.RegisteredUser

internal class UserDataStreamMediator(
        private val msalAuthRepositoryDelegate: MsalAuthRepository
) : EventStreamAggregator<Optional<RegisteredUser>>() {
    private val repositoryClass = MsalAuthRepository::class.java

    private val mediatorMap = lazy {
        mapOf<Class<*>, Flowable<Optional<RegisteredUser>>>(
                repositoryClass to mediatorFlow
        )
    }

    /**
     * This is a getter, so each access asks the delegate again, though the lazy map reads it only
     * once.
     */
    private val mediatorFlow
        get() = msalAuthRepositoryDelegate.observeUserData()

    override val activeSourceId: Class<*> get() = MsalAuthRepository::class.java

    override val sourceStreams: Map<Class<*>, Flowable<Optional<RegisteredUser>>> by mediatorMap

    fun getFlow() = stream
}
