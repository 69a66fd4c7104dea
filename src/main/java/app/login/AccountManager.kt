package app.login

import app.apim.ServiceFactory
import app.auth.IdentityModelRepository
import app.ext.Logger
import de.renmeno.mobile.logincomponent.business.auth.AuthService
import de.renmeno.mobile.logincomponent.business.auth.IdentityModelResponse
import de.renmeno.mobile.logincomponent.business.auth.MembershipDatabarsRepository
import de.renmeno.mobile.logincomponent.business.couchbase.SessionManager
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import wellevia.AuthResult as MSALToken
import util.Optional as Optional2
import util.optionalOf as toOptional
import user.profile.RegisteredUser as LegacyRegisteredUser

/**
 * Ties identity storage, the stored session ids and the account service calls together for the
 * login flow.
 */
class AccountManager(
    private val currentUserRepository: IdentityModelRepository,
    private val couchbaseSessionRepository: SessionManager,
    private val apilRetrofitBuilder: ServiceFactory,
    private val membershipCardFetchUseCase: MembershipDatabarsRepository
) {

    /**
     * Lazy, so the service is created on first use rather than when the manager is built.
     */
    private val authService: AuthService by lazy {
        apilRetrofitBuilder.createService(AuthService::class.java)
    }

    /**
     * create initial  user result from identity Storage
     */
    private fun createInitialUserState(): Flowable<Optional2<LegacyRegisteredUser>> {
        // An empty Optional2 stands for "no stored user".
        return Flowable.fromCallable { currentUserRepository.getMembershipCardData().toOptional() }
            .subscribeOn(Schedulers.io())
            .onErrorReturnItem(Optional2())
    }

    /**
     * logout user from account
     */
    fun logout(): Completable =
        currentUserRepository.deleteUser()
            .andThen(Completable.fromAction(couchbaseSessionRepository::clearOwnerId))
            .andThen(Completable.fromAction(couchbaseSessionRepository::clearSessionId))

    /**
     * Deletes the account of the current user.
     *
     * @return A Completable representing the result of the delete
     * operation.
     */
    fun deleteAccount2(): Completable =
        authService.deleteAccount()


    /**
     * Fetches the identity model for the user associated with the given token.
     *
     * @param token The authentication token used to identify the user.
     * If null or empty, a response with success set to false is returned.
     * @param ignoreTokenCheck A flag used to ignore the check of whether the token is null or empty.
     * @return A Single<IdentityModelResponse> representing the identity model
     * fetch operation.
     */
    fun fetchIdentity(token: String?, ignoreTokenCheck: Boolean = false): Single<IdentityModelResponse> {
        // True only for a non-null, non-empty token; nothing else about a cache is checked.
        val isCacheValid = !token.isNullOrEmpty()
        val fetchIdentityResult =
        // Fetch the user identity if the token is not empty or the check is explicitly ignored.
            if (isCacheValid or ignoreTokenCheck) {
                // With ignoreTokenCheck set, this call is made even for a null or empty token.
                authService.getUser()
                    .doOnError { err ->
                        Logger.error(this, "Error while fetching current user", err)
                    }
                    .flatMap { authResponse ->
                        if (authResponse.success == true)
                        // Fetch membership card data.
                            membershipCardFetchUseCase.fetchDatabars(authResponse).map { cardData -> authResponse to cardData }
                        else {
                            // A success of false or null is logged and then replaced by an
                            // IllegalArgumentException.
                            Logger.log(this, "error $authResponse")
                            Single.error(IllegalArgumentException("Error while fetching current user"))
                        }
                    }
                    .map { (authResponse, cardData) ->
                        currentUserRepository.saveIdentityModel(authResponse, cardData)
                    }
            } else {
                // Return a response marked as unsuccessful.
                Single.just(IdentityModelResponse(success = false))
            }
        // Without a usable token, nothing is fetched or saved, and the caller gets a response with
        // success set to false.
        return fetchIdentityResult
    }


    /**
     * Emits the stored user first, then fetches the identity for the given token
     * and continues with the observed user data.
     *
     * @param tokenSingle The single delivering the token of the user
     * @return A Flowable emitting the optional current user.
     */
    fun loadUserSession(tokenSingle: Single<MSALToken>): Flowable<Optional2<LegacyRegisteredUser>> {

        //fetch the identity for the received token
        val authTokenExchange = tokenSingle
            .flatMap {
                // Only the token string is passed, so fetchIdentity's empty-token check applies to
                // it with ignoreTokenCheck left false.
                fetchIdentity(it.token).subscribeOn(Schedulers.io())
            }
            .subscribeOn(Schedulers.io())
            .toFlowable()


        //wrap the response
        val userFromToken = authTokenExchange
            .map { Optional2(it) }
            .onErrorReturnItem(Optional2())


        //emit the stored user first, then the observed user data
        return Flowable.concat(createInitialUserState(), userFromToken.flatMap { currentUserRepository.observeMembershipCardData() })
            .doOnError { err ->
                Logger.error(this, "Error while getting current user", err)
            }
    }
}
