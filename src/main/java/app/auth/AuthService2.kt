/*
 * Declares the authentication contract: a synchronous login check and token lookup, reactive
 * streams of user id, login state and user data, and completable logout and account deletion.
 */
package app.auth

import util.Optional
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import user.profile.RegisteredUser

interface AuthService2 {

    fun isLoggedIn(): Boolean

    fun observeUserId(): Single<String>

    fun logout(): Completable

    fun deleteAccount(): Completable

    fun observeLoggedIn(): Single<Boolean>

    fun getAccessToken2(): String?

    fun observeLoginState(): Flowable<LoginState>

    fun observeUserData(): Flowable<Optional<RegisteredUser>>
}
