package app.login

import app.apim.ServiceFactory
import app.auth.IdentityModelRepository
import app.ext.Logger
import de.renmeno.mobile.logincomponent.business.auth.AuthService
import de.renmeno.mobile.logincomponent.business.auth.IdentityModelResponse
import de.renmeno.mobile.logincomponent.business.auth.MembershipDatabarsRepository
import de.renmeno.mobile.logincomponent.business.couchbase.SessionManager
import gk.a_2
import hj.b_2
import hj.f_2
import hj.u_2
import msal.MSALToken
import util.Optional2
import optional.toOptional
import user.profile.LegacyRegisteredUser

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
    private fun createInitialUserState(): f_2<Optional2<LegacyRegisteredUser>> {
        // An empty Optional2 stands for "no stored user".
        return f_2.T { currentUserRepository.membershipCardData.toOptional() }
            .u0(a_2.c())
            .h0(Optional2())
    }

    /**
     * logout user from account
     */
    fun logout(): b_2 =
        currentUserRepository.deleteUser()
            .d(b_2.p(couchbaseSessionRepository::clearOwnerId))
            .d(b_2.p(couchbaseSessionRepository::clearSessionId))

    /**
     * Deletes the account of the current user.
     *
     * @return A Completable representing the result of the delete
     * operation.
     */
    fun deleteAccount2(): b_2 =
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
    fun fetchIdentity(token: String?, ignoreTokenCheck: Boolean = false): u_2<IdentityModelResponse> {
        // True only for a non-null, non-empty token; nothing else about a cache is checked.
        val isCacheValid = !token.isNullOrEmpty()
        val fetchIdentityResult =
        // Fetch the user identity if the token is not empty or the check is explicitly ignored.
            if (isCacheValid or ignoreTokenCheck) {
                // With ignoreTokenCheck set, this call is made even for a null or empty token.
                authService.getUser()
                    .g { err ->
                        Logger.error(this, "Error while fetching current user", err)
                    }
                    .l { authResponse ->
                        if (authResponse.success == true)
                        // Fetch membership card data.
                            membershipCardFetchUseCase.fetchDatabars(authResponse).q { cardData -> authResponse to cardData }
                        else {
                            // A success of false or null is logged and then replaced by an
                            // IllegalArgumentException.
                            Logger.log(this, "error $authResponse")
                            u_2.j(IllegalArgumentException("Error while fetching current user"))
                        }
                    }
                    .q { (authResponse, cardData) ->
                        currentUserRepository.saveIdentityModel(authResponse, cardData)
                    }
            } else {
                // Return a response marked as unsuccessful.
                u_2.p(IdentityModelResponse(success = false))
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
    fun loadUserSession(tokenSingle: u_2<MSALToken>): f_2<Optional2<LegacyRegisteredUser>> {

        //fetch the identity for the received token
        val authTokenExchange = tokenSingle
            .l {
                // Only the token string is passed, so fetchIdentity's empty-token check applies to
                // it with ignoreTokenCheck left false.
                fetchIdentity(it.token).y(a_2.c())
            }
            .y(a_2.c())
            .B()


        //wrap the response
        val userFromToken = authTokenExchange
            .Y { Optional2(it) }
            .h0(Optional2())


        //emit the stored user first, then the observed user data
        return f_2.o(createInitialUserState(), userFromToken.L { currentUserRepository.observeMembershipCardData() })
            .C { err ->
                Logger.error(this, "Error while getting current user", err)
            }
    }
}
